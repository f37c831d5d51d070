/*
 * Builds a new PushSettingsPresenter on every get call. It asks the stored injector for the six
 * constructor arguments in the constructor's parameter order, then passes the built presenter to
 * injector.injectMembers before returning it.
 */
package com.bravebex.evry.presentation.pushsettings;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.auth.AuthSessionState;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.permissions.PermissionsInteractor;

public class PushSettingsPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public PushSettingsPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        PushSettingsPresenter presenter = new PushSettingsPresenter(
                injector.getInstance(routing.Router.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(AuthSessionState.class),
                injector.getInstance(PermissionsInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // This needs the finished object, so it can only come after the constructor. The result
        // goes out as Object because the raw Provider interface is implemented.
        injector.injectMembers(presenter);
        return presenter;
    }
}
