/*
 * Builds an AiSubscriptionTutorialPresenter for the injector. Each of its eleven constructor
 * dependencies is looked up from the injector by class, and then injectMembers fills any injected
 * members of the finished presenter before it is returned.
 */
package com.bravebex.evry.ai.subscription.tutorial;

import routing.Router;

import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor;
import com.bravebex.evry.interactions.billing.BillingInteractor;
import com.bravebex.evry.interactions.billing.BillingManager;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.interactions.users.profile.ProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;

public class TutorialPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public TutorialPresenterProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The lookups are passed positionally, so they must follow the order of the constructor's
        // parameters. A new constructor parameter needs a new lookup in the matching position.
        final AiSubscriptionTutorialPresenter presenter = new AiSubscriptionTutorialPresenter(injector.getInstance(Router.class), injector.getInstance(StartupInteractor.class), injector.getInstance(WizeProfileInteractor.class), injector.getInstance(ScreensInteractor.class), injector.getInstance(ProfileInteractor.class), injector.getInstance(BillingInteractor.class), injector.getInstance(BillingManager.class), injector.getInstance(ActionTracker.class), injector.getInstance(SchedulerProvider.class), injector.getInstance(RemoteConfigFetcher.class), injector.getInstance(ErrorHandler.class));
        // Runs only after the constructor has returned, so code in the presenter's constructor
        // cannot rely on any member set here.
        injector.injectMembers(presenter);
        return presenter;

    }
}
