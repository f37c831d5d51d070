package com.bravebex.evry.interactions.browser.download;

import M3.a_2;

import com.bravebex.evry.local.BraveBexDatabase;

public class DownloadHistoryLocalDataSourceFactory implements a_2 {
    private final o3.a_2 injector;

    public DownloadHistoryLocalDataSourceFactory(o3.a_2 injector) {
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
