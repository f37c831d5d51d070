package com.bravebex.evry.ai.notes.model;

import M3.a_2;

/**
 * Returns a new NoteRepository on every call, taking the remote data source first and the local
 * one second.
 */
public class NoteRepositoryProvider implements a_2 {

    private final o3.a_2 injector;

    public NoteRepositoryProvider(o3.a_2 injector) {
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
