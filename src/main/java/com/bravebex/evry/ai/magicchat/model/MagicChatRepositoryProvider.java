/*
 * Joins the remote and local magic chat data sources into a new MagicChatRepository, remote first
 * as the constructor expects, and member-injects it before returning it on each get call.
 */
package com.bravebex.evry.ai.magicchat.model;

import javax.inject.Provider;

public class MagicChatRepositoryProvider implements Provider {

    private final injection.Injector injector;

    public MagicChatRepositoryProvider(injection.Injector injector) {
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
