/*
 * Its product type, MagicChatLocalDataSource, is the second constructor argument that
 * MagicChatRepositoryProvider fetches from the injector.
 */
package com.bravebex.evry.ai.magicchat.model;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

/**
 * Returns a new MagicChatLocalDataSource over BraveBexDatabase on every call, then injects its
 * members.
 */
public class MagicChatLocalDataSourceProvider implements Provider {

    private final injection.Injector injector;

    public MagicChatLocalDataSourceProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        MagicChatLocalDataSource dataSource = new MagicChatLocalDataSource(
                injector.getInstance(BraveBexDatabase.class)
        );
        // Member injection comes after construction, so the database is the only dependency the
        // constructor receives.
        injector.injectMembers(dataSource);

        return dataSource;
    }
}
