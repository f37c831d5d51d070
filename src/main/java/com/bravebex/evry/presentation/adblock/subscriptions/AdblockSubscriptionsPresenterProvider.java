/*
 * Creates a new AdblockSubscriptionsPresenter on each get call from four Injector lookups: Router,
 * AdBlockInteractor, SchedulerProvider and ErrorHandler, passed in constructor order. It then runs
 * member injection and returns the presenter as Object.
 */
package com.bravebex.evry.presentation.adblock.subscriptions;

import com.bravebex.evry.interactions.adblock.AdBlockInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import javax.inject.Provider;
import injection.Injector;
import routing.Router;
import app.core.scheduling.SchedulerProvider;

public class AdblockSubscriptionsPresenterProvider implements Provider {
    private final Injector injector;

    public AdblockSubscriptionsPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        AdblockSubscriptionsPresenter presenter = new AdblockSubscriptionsPresenter(
            injector.getInstance(Router.class),
            injector.getInstance(AdBlockInteractor.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(ErrorHandler.class)
        );

        // Fills injectable members after construction, before the presenter leaves this method.
        injector.injectMembers(presenter);
        return presenter;
    }
}
