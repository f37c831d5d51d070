/*
 * Supplies a new WidgetsListPresenter on each get call. It is built from seven dependencies
 * resolved from the injector given at construction, and member injection follows.
 */
package com.bravebex.evry.presentation.widgets.list;

import javax.inject.Provider;

import routing.Router;

import app.analytics.ActionTracker;

import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import app.core.scheduling.SchedulerProvider;

public class WidgetsListPresenterFactory implements Provider {
    private final injection.Injector injector;

    public WidgetsListPresenterFactory(injection.Injector injector) {
        this.injector = injector;
    }

    // Builds the presenter from the scope's dependencies, then injects its members.
    @Override
    public Object get() {
        // Each argument is a separate injector lookup, made in the order of the
        // WidgetsListPresenter constructor's parameters, from Router through ErrorHandler.
        WidgetsListPresenter presenter = new WidgetsListPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );

        // Member injection needs the finished instance, so it comes after the constructor call and
        // before the presenter is returned.
        injector.injectMembers(presenter);
        return presenter;
    }
}
