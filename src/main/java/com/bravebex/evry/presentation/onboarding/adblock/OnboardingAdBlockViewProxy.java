package com.bravebex.evry.presentation.onboarding.adblock;

import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

// View state: every call is recorded as a command and forwarded to the attached views.
public class OnboardingAdBlockViewProxy extends Y.a_2<OnboardingAdBlockView> implements OnboardingAdBlockView
{
  @Override
  public void showToastFromResource(@StringRes int i)
  {
    // Handed to a.b before the view check, so it is passed on even when no view is attached.
    Y.b_2<OnboardingAdBlockView> viewCommand = new AdBlockShowErrorResCommand(i);
    a.b(viewCommand);
    Set<OnboardingAdBlockView> views = b;
    // Returns before a.a when no view is attached.
    if (views == null || views.isEmpty()) {
      return;
    }

    for (OnboardingAdBlockView adBlockView : b)
    {
      adBlockView.showToastFromResource(i);
    }
    // Reached only after every attached view got the toast directly.
    a.a(viewCommand);
  }

  @Override
  public void showToast(@NotNull String s)
  {
    Y.b_2<OnboardingAdBlockView> viewCommand = new AdBlockShowErrorMessageCommand(s);
    a.b(viewCommand);
    Set<OnboardingAdBlockView> views = b;
    if (views == null || views.isEmpty()) {
      return;
    }

    for (OnboardingAdBlockView adBlockView : b)
    {
      adBlockView.showToast(s);
    }
    a.a(viewCommand);
  }

  public class AdBlockShowErrorMessageCommand extends Y.b_2<OnboardingAdBlockView>
  {
    public final String message;

    AdBlockShowErrorMessageCommand(@NotNull String message)
    {
      super("showError", Z.c_2.class);
      this.message = message;
    }

    @Override
    public void a(OnboardingAdBlockView view)
    {
      view.showToast(message);
    }
  }

  public class AdBlockShowErrorResCommand extends Y.b_2<OnboardingAdBlockView>
  {
    public final int messageRes;

    AdBlockShowErrorResCommand(@StringRes int messageRes)
    {
      // Same "showError" tag as AdBlockShowErrorMessageCommand, so both toast kinds share one
      // name.
      super("showError", Z.c_2.class);
      this.messageRes = messageRes;
    }

    @Override
    public void a(OnboardingAdBlockView view)
    {
      view.showToastFromResource(messageRes);
    }
  }
}
