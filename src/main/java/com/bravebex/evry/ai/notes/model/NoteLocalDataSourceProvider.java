package com.bravebex.evry.ai.notes.model;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

/**
 * Builds a new NoteLocalDataSource over BraveBexDatabase on every call, then runs member injection
 * on it.
 */
public class NoteLocalDataSourceProvider implements Provider {

    private final injection.Injector injector;

    public NoteLocalDataSourceProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        NoteLocalDataSource dataSource = new NoteLocalDataSource(
                injector.getInstance(BraveBexDatabase.class)
        );
        injector.injectMembers(dataSource);

        return dataSource;
    }
}
