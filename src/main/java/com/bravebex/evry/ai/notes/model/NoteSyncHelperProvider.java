package com.bravebex.evry.ai.notes.model;

import M3.a_2;

import api.SummaryAiService;

/**
 * Returns a new NoteRemoteDataSource built over SummaryAiService on every call, despite the
 * provider's name.
 */
public class NoteSyncHelperProvider implements a_2 {

    private final o3.a_2 injector;

    public NoteSyncHelperProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        NoteRemoteDataSource dataSource = new NoteRemoteDataSource(
                injector.getInstance(SummaryAiService.class)
        );
        injector.injectMembers(dataSource);

        return dataSource;
    }
}
