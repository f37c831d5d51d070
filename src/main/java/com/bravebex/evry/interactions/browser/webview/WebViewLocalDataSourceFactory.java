package com.bravebex.evry.interactions.browser.webview;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

public class WebViewLocalDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public WebViewLocalDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Builds a new webview local data source on each call from the injector's
        // BraveBexDatabase.
        WebViewLocalDataSource instance = new WebViewLocalDataSource(
            injector.getInstance(BraveBexDatabase.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
