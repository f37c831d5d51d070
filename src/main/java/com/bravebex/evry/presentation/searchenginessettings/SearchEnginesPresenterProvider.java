/*
 * Builds a SearchEnginesPresenter on request. It pulls each of the five constructor dependencies
 * from the Injector by type, then lets the injector fill any injectable members of the new object.
 * Nothing is cached, so every get() returns a fresh presenter.
 */
package com.bravebex.evry.presentation.searchenginessettings;

import javax.inject.Provider;
import injection.Injector;
import routing.Router;
import app.core.scheduling.SchedulerProvider;
import search.SearchEngineInteractor;

import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class SearchEnginesPresenterProvider implements Provider {
    private final Injector injector;

    public SearchEnginesPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Arguments are positional and must follow the SearchEnginesPresenter constructor's
        // parameter order; a new constructor dependency needs a matching lookup here.
        SearchEnginesPresenter searchEnginesPresenter = new SearchEnginesPresenter(
                this.injector.getInstance(Router.class),
                this.injector.getInstance(SearchEngineInteractor.class),
                this.injector.getInstance(StartupInteractor.class),
                this.injector.getInstance(SchedulerProvider.class),
                this.injector.getInstance(ErrorHandler.class));
        // Member injection happens only after the constructor has returned, so the constructor
        // cannot rely on anything filled in at this step.
        this.injector.injectMembers(searchEnginesPresenter);
        return searchEnginesPresenter;
    }
}
