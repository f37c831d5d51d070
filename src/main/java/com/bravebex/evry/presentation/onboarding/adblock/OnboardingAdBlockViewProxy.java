/*
 * Records the ad-block onboarding view's two toast calls as commands and forwards them to the
 * attached views. Both methods follow one order: record the command, call the same method on every
 * attached view, then call afterApply only if views were present. The two command classes store
 * their argument in a final field and repeat the call in apply.
 */
package com.bravebex.evry.presentation.onboarding.adblock;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

// View state: every call is recorded as a command and forwarded to the attached views.
public class OnboardingAdBlockViewProxy extends MvpViewState<OnboardingAdBlockView> implements OnboardingAdBlockView
{
  @Override
  public void showToastFromResource(@StringRes int i)
  {
    // Handed to mViewCommands.beforeApply before the view check, so it is passed on even when no view is attached.
    ViewCommand<OnboardingAdBlockView> viewCommand = new AdBlockShowErrorResCommand(i);
    mViewCommands.beforeApply(viewCommand);
    Set<OnboardingAdBlockView> views = mViews;
    // Returns before mViewCommands.afterApply when no view is attached.
    if (views == null || views.isEmpty()) {
      return;
    }

    for (OnboardingAdBlockView adBlockView : mViews)
    {
      adBlockView.showToastFromResource(i);
    }
    mViewCommands.afterApply(viewCommand);
  }

  @Override
  public void showToast(@NotNull String s)
  {
    // The String reference goes into the command; since String is immutable, the replayed text
    // matches what was passed here.
    ViewCommand<OnboardingAdBlockView> viewCommand = new AdBlockShowErrorMessageCommand(s);
    mViewCommands.beforeApply(viewCommand);
    Set<OnboardingAdBlockView> views = mViews;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (OnboardingAdBlockView adBlockView : mViews)
    {
      // Views get the direct call; the command's apply is not used on this path.
      adBlockView.showToast(s);
    }
    mViewCommands.afterApply(viewCommand);
  }

  public class AdBlockShowErrorMessageCommand extends ViewCommand<OnboardingAdBlockView>
  {
    public final String message;

    AdBlockShowErrorMessageCommand(@NotNull String message)
    {
      // Both command classes use the tag "showError" and OneExecutionStateStrategy, so a text
      // toast and a resource toast are recorded the same way.
      super("showError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(OnboardingAdBlockView view)
    {
      view.showToast(message);
    }
  }

  public class AdBlockShowErrorResCommand extends ViewCommand<OnboardingAdBlockView>
  {
    public final int messageRes;

    AdBlockShowErrorResCommand(@StringRes int messageRes)
    {
      super("showError", OneExecutionStateStrategy.class);
      this.messageRes = messageRes;
    }

    @Override
    public void apply(OnboardingAdBlockView view)
    {
      view.showToastFromResource(messageRes);
    }
  }
}
