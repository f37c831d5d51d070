/*
 * Supplies the Injector with a new SpacesInteractor on each get(), built around the
 * SpacesRepository that the Injector resolves.
 */
package com.bravebex.evry.interactions.social.spaces;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import injection.Injector;

public class SpacesInteractorFactory implements Provider {

    @NonNull
    private final Injector injector;

    public SpacesInteractorFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final SpacesInteractor interactor = new SpacesInteractor(injector.getInstance(SpacesRepository.class));
        // Member injection needs the finished object, so it runs after the constructor, and the
        // same instance is then returned.
        injector.injectMembers(interactor);
        return interactor;
    }
}
