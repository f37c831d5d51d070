package com.bravebex.evry.ai.notes.model;

import M3.a_2;

import com.bravebex.evry.local.BraveBexDatabase;

/**
 * Builds a new NoteLocalDataSource over BraveBexDatabase on every call, then runs member injection
 * on it.
 */
public class NoteLocalDataSourceProvider implements a_2 {

    private final o3.a_2 injector;

    public NoteLocalDataSourceProvider(o3.a_2 injector) {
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
