/*
 * Builds a SourcesPresenter for the injector. get takes the router, the source and widgets
 * interactors, the scheduler provider and the error handler from the injector, passes them to the
 * constructor, then runs member injection and returns the new presenter.
 */
package com.bravebex.evry.presentation.sources.bycategory;

import javax.inject.Provider;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.social.sources.SourceInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class SourcesPresenterProvider implements Provider {
    private final injection.Injector injector;

    public SourcesPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Argument order must follow SourcesPresenter's constructor: Router first, then the
        // interactors, scheduler and error handler.
        SourcesPresenter instance = new SourcesPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(SourceInteractor.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Runs after construction, so field injection sees a fully built object; no instance is
        // cached between calls.
        injector.injectMembers(instance);
        return instance;
    }
}
