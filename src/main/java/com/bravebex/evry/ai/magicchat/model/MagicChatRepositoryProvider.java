package com.bravebex.evry.ai.magicchat.model;

import M3.a_2;

/**
 * Returns a new MagicChatRepository on every call, with the remote source passed before the local
 * one.
 */
public class MagicChatRepositoryProvider implements a_2 {

    private final o3.a_2 injector;

    public MagicChatRepositoryProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        MagicChatRepository repository = new MagicChatRepository(
                injector.getInstance(MagicChatRemoteDataSource.class),
                injector.getInstance(MagicChatLocalDataSource.class)
        );
        injector.injectMembers(repository);

        return repository;
    }
}
