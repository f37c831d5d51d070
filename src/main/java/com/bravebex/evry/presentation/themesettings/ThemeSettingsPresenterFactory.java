/*
 * Each get call builds a new ThemeSettingsPresenter from injector lookups. It returns it typed as
 * Object, because Provider is implemented here without a type argument.
 */
package com.bravebex.evry.presentation.themesettings;

import routing.Router;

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
        // Arguments are resolved in constructor order: Router, SettingsInteractor, ErrorHandler.
        // injectMembers then runs on the finished object.
        ThemeSettingsPresenter presenter = new ThemeSettingsPresenter(injector.getInstance(Router.class), injector.getInstance(SettingsInteractor.class),
                injector.getInstance(ErrorHandler.class));
        // Members are injected only after the constructor has finished, so the presenter's
        // constructor cannot rely on them.
        injector.injectMembers(presenter);
        return presenter;
    }
}
