package com.bravebex.evry.interactions.browser.tabs;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

public class BrowserTabLocalDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public BrowserTabLocalDataSourceFactory(injection.Injector injector) {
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
