/*
 * Creates a DownloadHistoryPresenter each time get is called: router, scheduler, interactors and
 * error handler are fetched from the injector in constructor order, then injectMembers fills any
 * injectable members before the presenter is returned.
 */
package com.bravebex.evry.presentation.downloadhistory;

import javax.inject.Provider;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.browser.download.DownloadFileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class DownloadHistoryPresenterProvider implements Provider {
    private final injection.Injector injector;

    public DownloadHistoryPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        DownloadHistoryPresenter presenter = new DownloadHistoryPresenter(injector.getInstance(Router.class), injector.getInstance(SchedulerProvider.class), injector.getInstance(DownloadFileInteractor.class), injector.getInstance(ScreensInteractor.class), injector.getInstance(DownloadFileInteractor.class), injector.getInstance(ErrorHandler.class));
        // Runs after construction, so member-injected fields are unset while the constructor
        // executes.
        injector.injectMembers(presenter);
        return presenter;
    }
}
