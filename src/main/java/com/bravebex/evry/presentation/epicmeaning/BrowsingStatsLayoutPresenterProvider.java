/*
 * Builds a BrowsingStatsLayoutPresenter on each get call from five injector lookups (router,
 * ad-block interactor, scheduler, remote-config fetcher, error handler), passed in constructor
 * order, and then member-injects it before returning.
 */
package com.bravebex.evry.presentation.epicmeaning;

import javax.inject.Provider;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.adblock.AdBlockInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class BrowsingStatsLayoutPresenterProvider implements Provider {
    private final injection.Injector injector;

    public BrowsingStatsLayoutPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        BrowsingStatsLayoutPresenter presenter = new BrowsingStatsLayoutPresenter(injector.getInstance(Router.class), injector.getInstance(AdBlockInteractor.class), injector.getInstance(SchedulerProvider.class), injector.getInstance(RemoteConfigFetcher.class), injector.getInstance(ErrorHandler.class));
        // Member injection comes after the constructor, so injected fields cannot be relied on
        // during construction.
        injector.injectMembers(presenter);
        return presenter;
    }
}
