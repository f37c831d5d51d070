/*
 * Builds an OnboardingTopSourcesPresenter on demand. get asks the injector for six collaborators:
 * a Router, an OnboardingFlowManager, a SourceInteractor, a WidgetsInteractor, a SchedulerProvider
 * and an ErrorHandler. It passes them to the constructor in that order and then runs member
 * injection on the new presenter. Each call returns a new instance, while the collaborators'
 * lifetimes are whatever the injector gives them.
 */
package com.bravebex.evry.presentation.onboarding.topsources;

import injection.Injector;
import javax.inject.Provider;
import routing.Router;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.social.sources.SourceInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager;

public class OnboardingTopSourcesPresenterProvider implements Provider {

    private final Injector injector;

    public OnboardingTopSourcesPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        OnboardingTopSourcesPresenter presenter = new OnboardingTopSourcesPresenter(
            injector.getInstance(Router.class),
            injector.getInstance(OnboardingFlowManager.class),
            injector.getInstance(SourceInteractor.class),
            injector.getInstance(WidgetsInteractor.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(ErrorHandler.class)
        );

        // Member injection comes after construction, so any injected fields are set on an object
        // that already holds its constructor dependencies.
        injector.injectMembers(presenter);

        return presenter;
    }
}
