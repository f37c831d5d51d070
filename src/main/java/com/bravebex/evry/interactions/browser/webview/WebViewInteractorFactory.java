/*
 * Builds a WebViewInteractor from a Context, a WebViewRepository and a SchedulerProvider, each
 * obtained from the injector, then member-injects it before returning it.
 */
package com.bravebex.evry.interactions.browser.webview;

import javax.inject.Provider;

import android.content.Context;

import app.core.scheduling.SchedulerProvider;

public class WebViewInteractorFactory implements Provider {
    private final injection.Injector injector;

    public WebViewInteractorFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // A new interactor is created on every call; get returns it as Object through the raw
        // Provider type.
        WebViewInteractor instance = new WebViewInteractor(
            injector.getInstance(Context.class),
            injector.getInstance(WebViewRepository.class),
            injector.getInstance(SchedulerProvider.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
