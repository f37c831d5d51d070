/*
 * Creates a new OnboardingAiEnterNamePresenter on each get call. It fetches the scheduler
 * provider, user profile interactor, onboarding flow manager and error handler from the injector
 * in the order the constructor takes them, then runs injectMembers on the new object before
 * returning it.
 */
package com.bravebex.evry.presentation.onboarding.ai.entername;

import javax.inject.Provider;
import injection.Injector;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager;

public class OnboardingAiEnterNamePresenterProvider implements Provider {

  private final Injector injector;

  public OnboardingAiEnterNamePresenterProvider(Injector injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
    OnboardingAiEnterNamePresenter presenter =
      new OnboardingAiEnterNamePresenter(
        injector.getInstance(SchedulerProvider.class),
        injector.getInstance(UserProfileInteractor.class),
        injector.getInstance(OnboardingFlowManager.class),
        injector.getInstance(ErrorHandler.class)
      );
    injector.injectMembers(presenter);
    return presenter;
  }
}
