/*
 * Builds a DownloadFileRepository from a Context, a DownloadHistoryLocalDataSource and a
 * SchedulerProvider, all obtained from the injector, then member-injects it.
 */
package com.bravebex.evry.interactions.browser.download;

import javax.inject.Provider;

import android.content.Context;

import app.core.scheduling.SchedulerProvider;

public class DownloadFileRepositoryFactory implements Provider {
    private final injection.Injector injector;

    public DownloadFileRepositoryFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Each get call makes a fresh repository; the raw Provider type returns Object, so callers
        // must cast it.
        DownloadFileRepository instance = new DownloadFileRepository(
            injector.getInstance(Context.class),
            injector.getInstance(DownloadHistoryLocalDataSource.class),
            injector.getInstance(SchedulerProvider.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
