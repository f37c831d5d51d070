/*
 * Creates a new OnboardingAboutPresenter on each get call, using the injector's onboarding flow
 * manager and error handler in the order the constructor takes them. It then passes the instance
 * to injectMembers before returning it.
 */
package com.bravebex.evry.presentation.onboarding.ai.about;

import javax.inject.Provider;
import injection.Injector;

import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager;

public class OnboardingAboutPresenterProvider implements Provider {

  private final Injector injector;

  public OnboardingAboutPresenterProvider(Injector injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
    OnboardingAboutPresenter presenter =
      new OnboardingAboutPresenter(
        injector.getInstance(OnboardingFlowManager.class),
        injector.getInstance(ErrorHandler.class)
      );
    injector.injectMembers(presenter);
    return presenter;
  }
}
