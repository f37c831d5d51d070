package com.bravebex.evry.presentation.themesettings;

import routing.Router;

import com.bravebex.evry.interactions.settings.SettingsInteractor;

import M3.a_2;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class ThemeSettingsPresenterFactory implements a_2 {

    private final o3.a_2 injector;

    public ThemeSettingsPresenterFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Arguments are resolved in constructor order: Router, SettingsInteractor, ErrorHandler.
        // injectMembers then runs on the finished object.
        ThemeSettingsPresenter presenter = new ThemeSettingsPresenter(injector.getInstance(Router.class), injector.getInstance(SettingsInteractor.class),
                injector.getInstance(ErrorHandler.class));
        injector.injectMembers(presenter);
        return presenter;
    }
}
