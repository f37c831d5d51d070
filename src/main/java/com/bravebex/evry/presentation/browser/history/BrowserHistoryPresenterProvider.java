/*
 * Builds a new BrowserHistoryPresenter on each get call. Eight dependencies are pulled from the
 * injector by class: router, screens interactor, settings interactor, search engine interactor,
 * history interactor, scheduler provider, action tracker and error handler.
 */
package com.bravebex.evry.presentation.browser.history;

import routing.Router;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.browser.history.BrowserHistoryInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import search.SearchEngineInteractor;

public class BrowserHistoryPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public BrowserHistoryPresenterProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The arguments are passed in this fixed order, so reordering or adding one means changing
        // the presenter's constructor as well.
        BrowserHistoryPresenter presenter = new BrowserHistoryPresenter(
            injector.getInstance(Router.class),
            injector.getInstance(ScreensInteractor.class),
            injector.getInstance(SettingsInteractor.class),
            injector.getInstance(SearchEngineInteractor.class),
            injector.getInstance(BrowserHistoryInteractor.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(ActionTracker.class),
            injector.getInstance(ErrorHandler.class)
        );
        // Member injection runs on the finished presenter before it is returned.
        injector.injectMembers(presenter);
        return presenter;
    }
}
