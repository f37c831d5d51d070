/*
 * Queues the about screen's two toast calls and forwards them to the view. Each method wraps its
 * argument in a command, records it with beforeApply and calls the same method on every attached
 * view. afterApply follows only when a view is attached. Both commands use the "showError" tag and
 * OneExecutionStateStrategy, so a toast raised while no view is attached waits in the queue, is
 * shown once when a view attaches, and is then removed.
 */
package com.bravebex.evry.presentation.onboarding.ai.about;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import androidx.annotation.StringRes;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;


public class OnboardingAboutViewState
  extends MvpViewState<OnboardingAboutView>
  implements OnboardingAboutView {

  @Override
  public void showToastFromResource(@StringRes int resId) {
    ShowErrorResIdCommand command = new ShowErrorResIdCommand(resId);
    // Recording happens before the view check, so nothing is lost while the fragment is detached.
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while (iterator.hasNext()) {
        OnboardingAboutView view = (OnboardingAboutView) iterator.next();
        view.showToastFromResource(resId);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showToast(@NotNull String message) {
    ShowErrorStringCommand command = new ShowErrorStringCommand(message);
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while (iterator.hasNext()) {
        OnboardingAboutView view = (OnboardingAboutView) iterator.next();
        view.showToast(message);
      }

      mViewCommands.afterApply(command);
    }
  }

  /**
   * Carries plain text for showToast, while ShowErrorResIdCommand carries a string resource id.
   */
  public class ShowErrorStringCommand
    extends ViewCommand<OnboardingAboutView> {
    public final String message;

    ShowErrorStringCommand(@NotNull String message) {
      super("showError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(OnboardingAboutView mvpView) {
      mvpView.showToast(this.message);
    }
  }

  public class ShowErrorResIdCommand
    extends ViewCommand<OnboardingAboutView> {
    public final int messageResId;

    ShowErrorResIdCommand(@StringRes int resId) {
      super("showError", OneExecutionStateStrategy.class);
      this.messageResId = resId;
    }

    @Override
    public void apply(OnboardingAboutView mvpView) {
      mvpView.showToastFromResource(this.messageResId);
    }

  }
}
