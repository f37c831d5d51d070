package com.bravebex.evry.interactions.browser.download;

import M3.a_2;

import app.core.scheduling.SchedulerProvider;

public class DownloadFileInteractorFactory implements a_2 {
    private final o3.a_2 injector;

    public DownloadFileInteractorFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Each call builds a new DownloadFileInteractor from DownloadFileRepository and
        // SchedulerProvider, passed in constructor order.
        DownloadFileInteractor instance = new DownloadFileInteractor(
            injector.getInstance(DownloadFileRepository.class),
            injector.getInstance(SchedulerProvider.class)
        );
        // This runs only after the constructor returns.
        injector.injectMembers(instance);
        return instance;
    }
}
