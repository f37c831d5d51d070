/*
 * Builds a SilentPermissionsPresenter on demand. get takes a Router, a ScreensInteractor, a
 * SchedulerProvider and an ErrorHandler from the injector, passes them to the constructor in that
 * order and then runs member injection. Each call makes a new presenter.
 */
package com.bravebex.evry.presentation.permissions;

import injection.Injector;
import javax.inject.Provider;
import routing.Router;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class SilentPermissionsPresenterProvider implements Provider {

    private final Injector injector;

    public SilentPermissionsPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        SilentPermissionsPresenter presenter = new SilentPermissionsPresenter(
            injector.getInstance(Router.class),
            injector.getInstance(ScreensInteractor.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(ErrorHandler.class)
        );

        // Field injection follows construction, so it sees the constructor dependencies already
        // set.
        injector.injectMembers(presenter);

        return presenter;
    }
}
