package com.bravebex.evry.presentation.middlemenu;

import M3.a_2;

import routing.Router;

import com.bravebex.evry.interactions.settings.SettingsInteractor;

public class MiddleMenuInteractorProvider implements a_2 {
    private final o3.a_2 injector;

    public MiddleMenuInteractorProvider(final o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Router and SettingsInteractor are fetched before member injection runs. Every get()
        // builds a separate interactor; nothing is cached here.
        final MiddleMenuInteractor interactor = new MiddleMenuInteractor(
                injector.getInstance(Router.class),
                injector.getInstance(SettingsInteractor.class)
        );

        injector.injectMembers(interactor);

        return interactor;
    }
}
