/*
 * Creates a NoteRemoteDataSource over SummaryAiService rather than a sync helper, member-injects
 * it and returns it; NoteRepositoryProvider requests this same type as its first argument.
 */
package com.bravebex.evry.ai.notes.model;

import javax.inject.Provider;

import api.SummaryAiService;

public class NoteSyncHelperProvider implements Provider {

    private final injection.Injector injector;

    public NoteSyncHelperProvider(injection.Injector injector) {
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
