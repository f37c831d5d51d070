/*
 * Builds UserMenuPresenter from an injector: get resolves the clipboard interactor, scheduler
 * provider and error handler, constructs the presenter, then runs member injection on it.
 */
package com.bravebex.evry.presentation.profile.usermenu;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.system.ClipboardInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class UserMenuPresenterFactory2 implements javax.inject.Provider {
    private final injection.Injector injector;

    public UserMenuPresenterFactory2(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        UserMenuPresenter presenter = new UserMenuPresenter(injector.getInstance(ClipboardInteractor.class), injector.getInstance(SchedulerProvider.class), injector.getInstance(ErrorHandler.class));
        // Runs only after construction, so fields it fills are unset inside the constructor.
        injector.injectMembers(presenter);
        return presenter;
    }
}
