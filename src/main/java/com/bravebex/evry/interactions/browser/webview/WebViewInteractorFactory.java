package com.bravebex.evry.interactions.browser.webview;

import M3.a_2;

import android.content.Context;

import app.core.scheduling.SchedulerProvider;

public class WebViewInteractorFactory implements a_2 {
    private final o3.a_2 injector;

    public WebViewInteractorFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Context, repository and scheduler provider are requested in constructor order; the
        // repository in turn needs WebViewLocalDataSource.
        WebViewInteractor instance = new WebViewInteractor(
            injector.getInstance(Context.class),
            injector.getInstance(WebViewRepository.class),
            injector.getInstance(SchedulerProvider.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
