package com.bravebex.evry.presentation.onboarding.adblock;

import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager;

public class OnboardingAdBlockPresenterProvider implements M3.a_2
{
  private final o3.a_2 injector;

  public OnboardingAdBlockPresenterProvider(o3.a_2 injector)
  {
    this.injector = injector;
  }

  @Override
  public Object get()
  {
    // Positional arguments follow the OnboardingAdBlockPresenter constructor; a new presenter is
    // built, then member-injected, on every get call.
    OnboardingAdBlockPresenter presenter = new OnboardingAdBlockPresenter(
        injector.getInstance(OnboardingFlowManager.class),
        injector.getInstance(ErrorHandler.class)
    );
    injector.injectMembers(presenter);
    return presenter;
  }
}
