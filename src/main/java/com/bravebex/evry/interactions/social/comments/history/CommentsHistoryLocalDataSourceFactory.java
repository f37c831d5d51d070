package com.bravebex.evry.interactions.social.comments.history;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

import injection.Injector;

public class CommentsHistoryLocalDataSourceFactory implements Provider {
    private final Injector injector;

    public CommentsHistoryLocalDataSourceFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Each call builds a new local data source around the injector's BraveBexDatabase; any
        // field injection happens after the constructor runs.
        final CommentsHistoryLocalDataSource instance = new CommentsHistoryLocalDataSource(
                injector.getInstance(BraveBexDatabase.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
