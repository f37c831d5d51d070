/*
 * Creates a new AdblockStatsPresenter on every get call. It fetches Router, AdBlockInteractor,
 * SchedulerProvider, RemoteConfigFetcher and ErrorHandler from the Injector in constructor order,
 * then runs member injection on the new presenter and returns it as Object.
 */
package com.bravebex.evry.presentation.adblock.stats;

import com.bravebex.evry.interactions.adblock.AdBlockInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import javax.inject.Provider;
import injection.Injector;
import routing.Router;
import app.core.scheduling.SchedulerProvider;

public class AdblockStatsPresenterProvider implements Provider {
    private final Injector injector;

    public AdblockStatsPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        AdblockStatsPresenter presenter = new AdblockStatsPresenter(
            injector.getInstance(Router.class),
            injector.getInstance(AdBlockInteractor.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(RemoteConfigFetcher.class),
            injector.getInstance(ErrorHandler.class)
        );

        // Runs after the constructor, so members not passed as arguments are filled before the
        // presenter is handed out.
        injector.injectMembers(presenter);
        return presenter;
    }
}
