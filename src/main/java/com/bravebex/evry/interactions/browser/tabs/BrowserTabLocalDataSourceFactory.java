package com.bravebex.evry.interactions.browser.tabs;

import M3.a_2;

import com.bravebex.evry.local.BraveBexDatabase;

public class BrowserTabLocalDataSourceFactory implements a_2 {
    private final o3.a_2 injector;

    public BrowserTabLocalDataSourceFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Wraps the injector's BraveBexDatabase; the same database type also backs the history,
        // webview and earning history sources.
        BrowserTabLocalDataSource instance = new BrowserTabLocalDataSource(
            injector.getInstance(BraveBexDatabase.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
