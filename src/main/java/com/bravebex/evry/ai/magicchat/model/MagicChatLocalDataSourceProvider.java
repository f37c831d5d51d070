package com.bravebex.evry.ai.magicchat.model;

import M3.a_2;

import com.bravebex.evry.local.BraveBexDatabase;

/**
 * Returns a new MagicChatLocalDataSource over BraveBexDatabase on every call, then injects its
 * members.
 */
public class MagicChatLocalDataSourceProvider implements a_2 {

    private final o3.a_2 injector;

    public MagicChatLocalDataSourceProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        MagicChatLocalDataSource dataSource = new MagicChatLocalDataSource(
                injector.getInstance(BraveBexDatabase.class)
        );
        injector.injectMembers(dataSource);

        return dataSource;
    }
}
