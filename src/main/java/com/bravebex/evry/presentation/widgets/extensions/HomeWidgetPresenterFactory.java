/*
 * Supplies a new HomeWidgetPresenter on each get call. Its four constructor dependencies come from
 * the injector given at construction, and member injection then runs on the result.
 */
package com.bravebex.evry.presentation.widgets.extensions;

import javax.inject.Provider;

import app.analytics.ActionTracker;

import com.bravebex.evry.appextensions.AppExtensionsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import app.core.scheduling.SchedulerProvider;

public class HomeWidgetPresenterFactory implements Provider {
    /**
     * All four dependencies passed below are looked up through this injector, so it has to hold
     * bindings for each of those types.
     */
    private final injection.Injector injector;

    public HomeWidgetPresenterFactory(injection.Injector injector) {
        this.injector = injector;
    }

    // Builds the presenter from the scope's dependencies, then injects its members.
    @Override
    public Object get() {
        HomeWidgetPresenter presenter = new HomeWidgetPresenter(
                injector.getInstance(ActionTracker.class),
                injector.getInstance(AppExtensionsInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );

        // Runs after construction because member injection needs an existing instance. Any
        // injected fields or methods on the presenter are filled before it is returned.
        injector.injectMembers(presenter);
        return presenter;
    }
}
