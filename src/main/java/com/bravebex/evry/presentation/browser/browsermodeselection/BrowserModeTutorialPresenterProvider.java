/*
 * Builds a new BrowserModeTutorialPresenter on each get call. Six dependencies are fetched from
 * the injector by class (router, action tracker, settings interactor, screens interactor,
 * scheduler provider and error handler) and passed to the constructor in that order.
 */
package com.bravebex.evry.presentation.browser.browsermodeselection;

import routing.Router;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class BrowserModeTutorialPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public BrowserModeTutorialPresenterProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        BrowserModeTutorialPresenter presenter = new BrowserModeTutorialPresenter(
            injector.getInstance(Router.class),
            injector.getInstance(ActionTracker.class),
            injector.getInstance(SettingsInteractor.class),
            injector.getInstance(ScreensInteractor.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(ErrorHandler.class)
        );
        // Member injection runs only after the constructor has finished, so injected members are
        // not yet set while the constructor runs.
        injector.injectMembers(presenter);
        return presenter;
    }
}
