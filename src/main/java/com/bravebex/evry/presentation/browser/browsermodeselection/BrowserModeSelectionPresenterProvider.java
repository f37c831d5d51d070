/*
 * Builds a new BrowserModePresenter on each get call. It fetches the router, the settings
 * interactor and the error handler from the injector by class, passes them to the constructor in
 * that order, then runs member injection on the finished presenter.
 */
package com.bravebex.evry.presentation.browser.browsermodeselection;

import routing.Router;

import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class BrowserModeSelectionPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public BrowserModeSelectionPresenterProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        BrowserModePresenter presenter = new BrowserModePresenter(
            injector.getInstance(Router.class),
            injector.getInstance(SettingsInteractor.class),
            injector.getInstance(ErrorHandler.class)
        );
        injector.injectMembers(presenter);
        return presenter;
    }
}
