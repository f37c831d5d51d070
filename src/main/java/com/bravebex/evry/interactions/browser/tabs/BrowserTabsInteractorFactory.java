/*
 * Builds a BrowserTabsInteractor from a WebViewInteractor, a BrowserTabRepository and a
 * SchedulerProvider, all looked up in the injector, then member-injects it.
 */
package com.bravebex.evry.interactions.browser.tabs;

import javax.inject.Provider;

import com.bravebex.evry.interactions.browser.webview.WebViewInteractor;

import app.core.scheduling.SchedulerProvider;

public class BrowserTabsInteractorFactory implements Provider {
    private final injection.Injector injector;

    public BrowserTabsInteractorFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The three lookups run in argument order; an exception from any of them stops
        // construction before injectMembers is reached.
        BrowserTabsInteractor instance = new BrowserTabsInteractor(
            injector.getInstance(WebViewInteractor.class),
            injector.getInstance(BrowserTabRepository.class),
            injector.getInstance(SchedulerProvider.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
