/*
 * Builds a WebViewRepository whose only constructor argument is a WebViewLocalDataSource from the
 * injector, then member-injects it.
 */
package com.bravebex.evry.interactions.browser.webview;

import javax.inject.Provider;

public class WebViewRepositoryFactory implements Provider {
    private final injection.Injector injector;

    public WebViewRepositoryFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        WebViewRepository instance = new WebViewRepository(
            injector.getInstance(WebViewLocalDataSource.class)
        );
        // Injected fields are filled only now, after the constructor has run.
        injector.injectMembers(instance);
        return instance;
    }
}
