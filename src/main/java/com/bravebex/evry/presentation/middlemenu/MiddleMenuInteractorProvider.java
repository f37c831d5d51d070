/*
 * Creates a new MiddleMenuInteractor on each get call from the injector's Router and
 * SettingsInteractor, passed in that constructor order. It then hands the object to injectMembers
 * before returning it.
 */
package com.bravebex.evry.presentation.middlemenu;

import javax.inject.Provider;

import routing.Router;

import com.bravebex.evry.interactions.settings.SettingsInteractor;

public class MiddleMenuInteractorProvider implements Provider {
    private final injection.Injector injector;

    public MiddleMenuInteractorProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final MiddleMenuInteractor interactor = new MiddleMenuInteractor(
                injector.getInstance(Router.class),
                injector.getInstance(SettingsInteractor.class)
        );

        // Member injection runs only after the constructor has finished.
        injector.injectMembers(interactor);

        return interactor;
    }
}
