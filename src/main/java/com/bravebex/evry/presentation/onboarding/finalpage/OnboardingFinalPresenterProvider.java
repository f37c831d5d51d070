/*
 * Builds an OnboardingFinalPresenter on demand. get takes an OnboardingFlowManager, a
 * SchedulerProvider and an ErrorHandler from the injector in that constructor order, then runs
 * member injection on the result. Each call creates a new presenter.
 */
package com.bravebex.evry.presentation.onboarding.finalpage;

import injection.Injector;
import javax.inject.Provider;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager;

public class OnboardingFinalPresenterProvider implements Provider {

    private final Injector injector;

    public OnboardingFinalPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        OnboardingFinalPresenter presenter = new OnboardingFinalPresenter(
            injector.getInstance(OnboardingFlowManager.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(ErrorHandler.class));

        // Runs after the constructor, so field injection sees an object whose constructor
        // arguments are already set.
        injector.injectMembers(presenter);

        return presenter;
    }
}
