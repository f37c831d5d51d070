package com.bravebex.evry.presentation.themesettings;

import P2.p_2;

import com.bravebex.evry.interactions.settings.SettingsInteractor;

import javax.inject.Provider;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class ThemeSettingsPresenterFactory implements Provider {

    private final injection.Injector injector;

    public ThemeSettingsPresenterFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Arguments are resolved in constructor order: p_2, SettingsInteractor, ErrorHandler.
        // injectMembers then runs on the finished object.
        ThemeSettingsPresenter presenter = new ThemeSettingsPresenter(injector.getInstance(p_2.class), injector.getInstance(SettingsInteractor.class),
                injector.getInstance(ErrorHandler.class));
        injector.injectMembers(presenter);
        return presenter;
    }
}
