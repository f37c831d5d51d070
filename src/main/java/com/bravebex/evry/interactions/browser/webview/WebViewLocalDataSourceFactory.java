package com.bravebex.evry.interactions.browser.webview;

import M3.a_2;

import com.bravebex.evry.local.BraveBexDatabase;

public class WebViewLocalDataSourceFactory implements a_2 {
    private final o3.a_2 injector;

    public WebViewLocalDataSourceFactory(o3.a_2 injector) {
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
