/*
 * Builds a PermissionsInteractor on demand. get takes a Context, a Router, a ScreensInteractor and
 * a SchedulerProvider from the injector, passes them to the constructor in that order, then runs
 * member injection. Each call creates a new interactor.
 */
package com.bravebex.evry.presentation.permissions;

import android.content.Context;

import injection.Injector;
import javax.inject.Provider;
import routing.Router;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.navigation.ScreensInteractor;

public class PermissionsInteractorProvider implements Provider {

    private final Injector injector;

    public PermissionsInteractorProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        PermissionsInteractor object = new PermissionsInteractor(
            injector.getInstance(Context.class),
            injector.getInstance(Router.class),
            injector.getInstance(ScreensInteractor.class),
            injector.getInstance(SchedulerProvider.class)
        );

        // Field injection runs only after the constructor has received all four dependencies.
        injector.injectMembers(object);

        return object;
    }
}
