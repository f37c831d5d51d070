/*
 * Creates a DashboardPresenter2 on each get call from the injected ErrorHandler, then lets the
 * injector fill its injectable members before returning it.
 */
package com.bravebex.evry.presentation.epicmeaning;

import javax.inject.Provider;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class DashboardLayoutPresenterProvider implements Provider {
    private final injection.Injector injector;

    public DashboardLayoutPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        DashboardPresenter2 presenter = new DashboardPresenter2(injector.getInstance(ErrorHandler.class));
        injector.injectMembers(presenter);
        return presenter;
    }
}
