/*
 * Assembles a SpacesRepository from the SpacesLocalDataSource and SpacesRemoteDataSource that the
 * Injector resolves, then member-injects it and returns it.
 */
package com.bravebex.evry.interactions.social.spaces;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import injection.Injector;

public class SpacesRepositoryFactory implements Provider {

    @NonNull
    private final Injector injector;

    public SpacesRepositoryFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Arguments are positional and evaluated left to right: the local source is resolved and
        // passed first, the remote second.
        final SpacesRepository repository = new SpacesRepository(
                injector.getInstance(SpacesLocalDataSource.class),
                injector.getInstance(SpacesRemoteDataSource.class)
        );
        injector.injectMembers(repository);
        return repository;
    }
}
