package com.bravebex.evry.presentation.epicmeaning;

import M3.a_2;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class DashboardLayoutPresenterProvider implements a_2 {
    private final o3.a_2 injector;

    public DashboardLayoutPresenterProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The constructor takes only ErrorHandler, and any other fields are filled by
        // injectMembers below.
        DashboardPresenter2 presenter = new DashboardPresenter2(injector.getInstance(ErrorHandler.class));
        injector.injectMembers(presenter);
        return presenter;
    }
}
