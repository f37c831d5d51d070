/*
 * Builds a new NoteRepository from NoteRemoteDataSource and NoteLocalDataSource, remote first,
 * then member-injects it; every get call returns a separate repository typed as Object.
 */
package com.bravebex.evry.ai.notes.model;

import javax.inject.Provider;

public class NoteRepositoryProvider implements Provider {

    private final injection.Injector injector;

    public NoteRepositoryProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        NoteRepository repository = new NoteRepository(
                injector.getInstance(NoteRemoteDataSource.class),
                injector.getInstance(NoteLocalDataSource.class)
        );
        injector.injectMembers(repository);

        return repository;
    }
}
