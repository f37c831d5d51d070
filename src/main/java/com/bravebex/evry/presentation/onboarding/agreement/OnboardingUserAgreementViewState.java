/*
 * Records the user-agreement screen's view calls so that they reach every attached view now and
 * can be replayed to views that attach later. Each method wraps its argument in a command and
 * records it in the queue through beforeApply. It then forwards the call to each attached view,
 * and calls afterApply only if at least one view was attached. The ads-agreement visibility is
 * kept as the latest state, while the two toast commands share the "showError" tag and run once.
 */
package com.bravebex.evry.presentation.onboarding.agreement;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;


public class OnboardingUserAgreementViewState
  extends MvpViewState<OnboardingUserAgreementView>
  implements OnboardingUserAgreementView {

  @Override
  public void setCustomiseAdsAgreementVisibility(boolean customiseAdsAgreementVisible) {
    SetCustomiseAdsAgreementVisibilityCommand command =
      new SetCustomiseAdsAgreementVisibilityCommand(customiseAdsAgreementVisible);
    // beforeApply runs before the attached-view check, so a command issued while no view is
    // attached still enters the queue and reaches the next view that attaches.
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while (iterator.hasNext()) {
        OnboardingUserAgreementView view = (OnboardingUserAgreementView) iterator.next();
        view.setCustomiseAdsAgreementVisibility(customiseAdsAgreementVisible);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showToastFromResource(@StringRes int resId) {
    OnboardingUserAgreementViewState.ShowErrorResIdCommand command =
      new OnboardingUserAgreementViewState.ShowErrorResIdCommand(resId);
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while (iterator.hasNext()) {
        OnboardingUserAgreementView view = (OnboardingUserAgreementView) iterator.next();
        view.showToastFromResource(resId);
      }

      // When no view is attached, afterApply is skipped and the one-execution toast stays queued.
      // It is then shown once on the next attach instead of being lost.
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showToast(@NotNull String message) {
    OnboardingUserAgreementViewState.ShowErrorStringCommand command =
      new OnboardingUserAgreementViewState.ShowErrorStringCommand(message);
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = mViews.iterator();

      while (iterator.hasNext()) {
        OnboardingUserAgreementView view = (OnboardingUserAgreementView) iterator.next();
        view.showToast(message);
      }

      mViewCommands.afterApply(command);
    }
  }

  /**
   * AddToEndSingleStrategy drops any earlier queued command of this class before appending the new
   * one. For example, after visible=true and then visible=false, only the false command is
   * replayed to a new view.
   */
  public class SetCustomiseAdsAgreementVisibilityCommand
    extends ViewCommand<OnboardingUserAgreementView> {
    public final boolean visible;

    SetCustomiseAdsAgreementVisibilityCommand(boolean visible) {
      super(
        "setCustomiseAdsAgreementVisibility",
        AddToEndSingleStrategy.class
      );
      this.visible = visible;
    }

    @Override
    public void apply(OnboardingUserAgreementView mvpView) {
      mvpView.setCustomiseAdsAgreementVisibility(this.visible);
    }

  }

  /**
   * OneExecutionStateStrategy removes this command once it has been applied, so a recreated view
   * does not show the toast again.
   */
  public class ShowErrorResIdCommand
    extends ViewCommand<OnboardingUserAgreementView> {
    public final int messageResId;

    ShowErrorResIdCommand(@StringRes int resId) {
      super("showError", OneExecutionStateStrategy.class);
      this.messageResId = resId;
    }

    @Override
    public void apply(OnboardingUserAgreementView mvpView) {
      mvpView.showToastFromResource(this.messageResId);
    }

  }

  public class ShowErrorStringCommand
    extends ViewCommand<OnboardingUserAgreementView> {
    public final String message;

    ShowErrorStringCommand(@NotNull String message) {
      super("showError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(OnboardingUserAgreementView mvpView) {
      mvpView.showToast(this.message);
    }
  }
}
