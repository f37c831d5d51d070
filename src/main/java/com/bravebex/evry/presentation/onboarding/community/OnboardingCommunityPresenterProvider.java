/*
 * Builds an OnboardingCommunityPresenter on demand. get pulls an OnboardingFlowManager and an
 * ErrorHandler from the injector, passes them to the constructor and then runs member injection on
 * the new object. Each call returns a new instance.
 */
package com.bravebex.evry.presentation.onboarding.community;

import injection.Injector;
import javax.inject.Provider;

import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager;

public class OnboardingCommunityPresenterProvider implements Provider {

    private final Injector injector;

    public OnboardingCommunityPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        OnboardingCommunityPresenter presenter = new OnboardingCommunityPresenter(
            injector.getInstance(OnboardingFlowManager.class),
            injector.getInstance(ErrorHandler.class)
        );

        injector.injectMembers(presenter);

        return presenter;
    }
}
