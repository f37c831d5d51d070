/*
 * Creates a StartupInteractor over the StartupActionsRepository from the Injector; each get()
 * builds a new interactor, member-injects it and returns it.
 */
package com.bravebex.evry.interactions.system.startup;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import injection.Injector;

public class StartupActionsInteractorFactory implements Provider {

    @NonNull
    private final Injector injector;

    public StartupActionsInteractorFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The repository is the only value passed to the constructor; anything else comes through
        // member injection.
        final StartupInteractor interactor = new StartupInteractor(
                injector.getInstance(StartupActionsRepository.class)
        );
        injector.injectMembers(interactor);
        return interactor;
    }
}
