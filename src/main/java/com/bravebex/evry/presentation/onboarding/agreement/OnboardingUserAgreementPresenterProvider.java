/*
 * Builds a new user-agreement presenter on every get call. It looks up the router, settings
 * interactor, onboarding flow manager, remote config fetcher, scheduler provider and error handler
 * in the injector, and passes them to the constructor in that order. It then hands the new object
 * to injectMembers before returning it.
 */
package com.bravebex.evry.presentation.onboarding.agreement;

import javax.inject.Provider;
import injection.Injector;
import routing.Router;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class OnboardingUserAgreementPresenterProvider implements Provider {

  private final Injector injector;

  public OnboardingUserAgreementPresenterProvider(Injector injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
    OnboardingUserAgreementPresenter onboardingUserAgreementPresenter =
      new OnboardingUserAgreementPresenter(
        injector.getInstance(Router.class),
        injector.getInstance(SettingsInteractor.class),
        injector.getInstance(OnboardingFlowManager.class),
        injector.getInstance(RemoteConfigFetcher.class),
        injector.getInstance(SchedulerProvider.class),
        injector.getInstance(ErrorHandler.class)
      );
    // Member injection needs a finished instance, so it can only follow the constructor call.
    injector.injectMembers(onboardingUserAgreementPresenter);
    return onboardingUserAgreementPresenter;
  }
}
