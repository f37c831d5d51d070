/*
 * Builds an OnboardingAdBlockPresenter on each get call from the injector's OnboardingFlowManager
 * and ErrorHandler. It then runs injectMembers on the presenter and returns it typed as Object.
 */
package com.bravebex.evry.presentation.onboarding.adblock;

import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager;

public class OnboardingAdBlockPresenterProvider implements javax.inject.Provider
{
  private final injection.Injector injector;

  public OnboardingAdBlockPresenterProvider(injection.Injector injector)
  {
    this.injector = injector;
  }

  @Override
  public Object get()
  {
    OnboardingAdBlockPresenter presenter = new OnboardingAdBlockPresenter(
        injector.getInstance(OnboardingFlowManager.class),
        injector.getInstance(ErrorHandler.class)
    );
    injector.injectMembers(presenter);
    return presenter;
  }
}
