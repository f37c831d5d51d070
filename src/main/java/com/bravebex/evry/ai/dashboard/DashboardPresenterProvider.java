/*
 * Creates a new DashboardPresenter on each get call from seven instances fetched from the
 * injector, then runs injectMembers on it, so any member injection happens after the constructor
 * has run.
 */
package com.bravebex.evry.ai.dashboard;

import routing.Router;

import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.events.UserEventsInteractor;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.permissions.PermissionsInteractor;

import app.core.scheduling.SchedulerProvider;

/**
 * Provider for {@link DashboardPresenter}.
 */
public class DashboardPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public DashboardPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Arguments are matched by position: router, startup, user events, permissions, settings,
        // scheduler provider and error handler, so their order here must follow the
        // DashboardPresenter constructor.
        DashboardPresenter presenter = new DashboardPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(StartupInteractor.class),
                injector.getInstance(UserEventsInteractor.class),
                injector.getInstance(PermissionsInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );

        injector.injectMembers(presenter);
        return presenter;
    }
}
