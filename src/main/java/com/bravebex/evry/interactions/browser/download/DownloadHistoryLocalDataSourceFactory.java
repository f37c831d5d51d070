package com.bravebex.evry.interactions.browser.download;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

public class DownloadHistoryLocalDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public DownloadHistoryLocalDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Builds a new data source on every call around the BraveBexDatabase the injector returns.
        DownloadHistoryLocalDataSource instance = new DownloadHistoryLocalDataSource(
            injector.getInstance(BraveBexDatabase.class)
        );
        // This runs after construction.
        injector.injectMembers(instance);
        return instance;
    }
}
