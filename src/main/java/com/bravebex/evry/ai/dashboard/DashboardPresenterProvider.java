package com.bravebex.evry.ai.dashboard;

import P2.p_2;

import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.events.UserEventsInteractor;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.permissions.PermissionsInteractor;

import app.core.scheduling.SchedulerProvider;

/**
 * Provider for {@link DashboardPresenter}.
 */
public class DashboardPresenterProvider implements M3.a_2 {
    private final o3.a_2 injector;

    public DashboardPresenterProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The seven arguments must stay in DashboardPresenter's constructor order, and every
        // dependency is resolved again on each get().
        DashboardPresenter presenter = new DashboardPresenter(
                injector.getInstance(p_2.class),
                injector.getInstance(StartupInteractor.class),
                injector.getInstance(UserEventsInteractor.class),
                injector.getInstance(PermissionsInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );

        // Member injection happens after construction, so injected fields are unset while the
        // constructor runs.
        injector.injectMembers(presenter);
        return presenter;
    }
}
