/*
 * Builds a BrowserTabsPresenter from six injector lookups passed in constructor order, then lets
 * the injector fill its members. Each get call makes a new presenter.
 */
package com.bravebex.evry.presentation.browser.tabs;

import javax.inject.Provider;

import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class BrowserTabsPresenterProvider implements Provider {

    private final injection.Injector injector;

    public BrowserTabsPresenterProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The presenter is returned as Object because the class implements the raw Provider type.
        final BrowserTabsPresenter presenter = new BrowserTabsPresenter(
                injector.getInstance(routing.Router.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(BrowserTabsInteractor.class),
                injector.getInstance(app.core.scheduling.SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );

        // This runs after the constructor returns, so the members it injects are still unset
        // inside the constructor.
        injector.injectMembers(presenter);

        return presenter;
    }

}
