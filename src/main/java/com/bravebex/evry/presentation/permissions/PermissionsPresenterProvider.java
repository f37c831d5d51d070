/*
 * Builds a PermissionsPresenter on demand. get pulls a Router, a PermissionsInteractor, a
 * ScreensInteractor, an ActionTracker, a SchedulerProvider and an ErrorHandler from the injector.
 * It passes them to the constructor in that order and then runs member injection on the result.
 * Each call yields a new presenter.
 */
package com.bravebex.evry.presentation.permissions;

import app.analytics.ActionTracker;
import injection.Injector;
import javax.inject.Provider;
import routing.Router;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class PermissionsPresenterProvider implements Provider {

    private final Injector injector;

    public PermissionsPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        PermissionsPresenter presenter = new PermissionsPresenter(
            injector.getInstance(Router.class),
            injector.getInstance(PermissionsInteractor.class),
            injector.getInstance(ScreensInteractor.class),
            injector.getInstance(ActionTracker.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(ErrorHandler.class)
        );

        // Runs after construction, so injected fields land on a fully constructed presenter.
        injector.injectMembers(presenter);

        return presenter;
    }
}
