package com.bravebex.evry.interactions.browser.webview;

import M3.a_2;

public class WebViewRepositoryFactory implements a_2 {
    private final o3.a_2 injector;

    public WebViewRepositoryFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The repository's only dependency is WebViewLocalDataSource; every call constructs a new
        // one.
        WebViewRepository instance = new WebViewRepository(
            injector.getInstance(WebViewLocalDataSource.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
