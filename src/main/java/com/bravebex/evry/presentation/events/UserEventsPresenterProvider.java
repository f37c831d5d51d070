/*
 * Builds a fresh UserEventsPresenter on every get call. All seven constructor arguments are
 * fetched from the injector, and only after construction is the injector asked to fill the
 * presenter's injected members. The result is returned as a plain Object because the Provider is
 * raw.
 */
package com.bravebex.evry.presentation.events;

import routing.Router;

import javax.inject.Provider;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.events.UserEventsInteractor;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.permissions.PermissionsInteractor;

import injection.Injector;

public class UserEventsPresenterProvider implements Provider {
    private final Injector injector;

    public UserEventsPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The argument order must follow the presenter constructor; each dependency is looked up
        // once per get call.
        UserEventsPresenter presenter = new UserEventsPresenter(this.injector.getInstance(Router.class), this.injector.getInstance(StartupInteractor.class), this.injector.getInstance(UserEventsInteractor.class), this.injector.getInstance(PermissionsInteractor.class), this.injector.getInstance(SettingsInteractor.class), this.injector.getInstance(SchedulerProvider.class), this.injector.getInstance(ErrorHandler.class));
        // Member injection needs an existing object, so it has to follow the constructor, and the
        // presenter is returned only after both steps.
        this.injector.injectMembers(presenter);
        return presenter;
    }
}
