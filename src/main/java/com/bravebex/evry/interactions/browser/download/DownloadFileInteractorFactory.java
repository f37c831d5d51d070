/*
 * Builds a DownloadFileInteractor on request from the DownloadFileRepository and SchedulerProvider
 * the injector resolves, then lets the injector fill its member-injected fields.
 */
package com.bravebex.evry.interactions.browser.download;

import javax.inject.Provider;

import app.core.scheduling.SchedulerProvider;

public class DownloadFileInteractorFactory implements Provider {
    private final injection.Injector injector;

    public DownloadFileInteractorFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        DownloadFileInteractor instance = new DownloadFileInteractor(
            injector.getInstance(DownloadFileRepository.class),
            injector.getInstance(SchedulerProvider.class)
        );
        // Runs after construction, so the constructor can't rely on member-injected fields.
        injector.injectMembers(instance);
        return instance;
    }
}
