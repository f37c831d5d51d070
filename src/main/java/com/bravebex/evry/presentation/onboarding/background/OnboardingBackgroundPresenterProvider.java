/*
 * Builds a new OnboardingBackgroundPresenter on each get call from five injector instances, passed
 * in constructor order: settings, onboarding flow, default browser, schedulers and error handler.
 * Member injection follows construction, and because the Provider is raw, callers must cast the
 * returned Object.
 */
package com.bravebex.evry.presentation.onboarding.background;

import app.core.scheduling.SchedulerProvider;
import injection.Injector;

import com.bravebex.evry.interactions.browser.defaults.DefaultBrowserInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager;

import javax.inject.Provider;

public class OnboardingBackgroundPresenterProvider implements Provider {
    /**
     * Kept for the provider's life and used afresh on every get; no presenter is cached.
     */
    private final Injector injector;

    public OnboardingBackgroundPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    // Builds the presenter from the injector's instances, then injects its members.
    @Override
    public Object get() {
        OnboardingBackgroundPresenter presenter = new OnboardingBackgroundPresenter(injector.getInstance(SettingsInteractor.class), injector.getInstance(OnboardingFlowManager.class), injector.getInstance(DefaultBrowserInteractor.class), injector.getInstance(SchedulerProvider.class), injector.getInstance(ErrorHandler.class));
        injector.injectMembers(presenter);
        return presenter;
    }
}
