/*
 * Builds a search-bar presenter on each get call. Six dependencies are taken from the Injector in
 * constructor order, and member injection then runs on the new instance before it is returned.
 */
package com.bravebex.evry.presentation.searchbar;

import app.analytics.ActionTracker;

import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import injection.Injector;

import javax.inject.Provider;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import search.SearchEngineInteractor;

public class SearchBarPresenterProvider implements Provider {
    private final Injector injector;

    public SearchBarPresenterProvider(
            Injector injector
    ) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        SearchBarWithMenuPresenter presenter = new SearchBarWithMenuPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(SearchEngineInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Must follow construction, because it fills injected members of an existing object.
        injector.injectMembers(presenter);
        return presenter;
    }
}
