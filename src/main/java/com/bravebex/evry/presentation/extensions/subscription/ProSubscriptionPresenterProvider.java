/*
 * Builds a new ProSubscriptionPresenter on each get call, taking its seven constructor
 * dependencies from the injector held since construction. The injector then fills the presenter's
 * members before it is returned. Provider is used without a type argument, so callers receive
 * Object and must cast.
 */
package com.bravebex.evry.presentation.extensions.subscription;

import javax.inject.Provider;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.billing.BillingInteractor;
import com.bravebex.evry.interactions.billing.BillingManager;
import com.bravebex.evry.interactions.system.startup.StartupActionsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import injection.Injector;

public class ProSubscriptionPresenterProvider implements Provider {
    private final Injector injector;

    public ProSubscriptionPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Arguments follow the order of the presenter's constructor. Each getInstance call asks
        // the injector again, so whether the same instance comes back is up to the injector.
        ProSubscriptionPresenter presenter = new ProSubscriptionPresenter(this.injector.getInstance(Router.class),
                this.injector.getInstance(BillingManager.class),
                this.injector.getInstance(StartupActionsInteractor.class),
                this.injector.getInstance(BillingInteractor.class),
                this.injector.getInstance(SchedulerProvider.class),
                this.injector.getInstance(RemoteConfigFetcher.class),
                this.injector.getInstance(ErrorHandler.class));
        // Member injection runs after the constructor, so the members it sets are not yet
        // available while the constructor runs.
        this.injector.injectMembers(presenter);
        return presenter;
    }
}
