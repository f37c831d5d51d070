/*
 * Builds a BrowserTabsPagerPresenter from objects held by an injector. get looks up eleven
 * instances by class, passes them to the constructor, and then has the injector fill the
 * presenter's injectable members. Each call creates a new presenter, and nothing is cached.
 */
package com.bravebex.evry.presentation.browser.tabs;

import javax.inject.Provider;

import com.bravebex.evry.appextensions.AppExtensionsInteractor;
import com.bravebex.evry.interactions.billing.BillingInteractor;
import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class BrowserTabsPagerPresenterProvider implements Provider {

    private final injection.Injector injector;

    public BrowserTabsPagerPresenterProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Arguments are matched by position, so this list must follow the constructor's parameter
        // order. Java evaluates arguments left to right, so the lookups run in the order written.
        final BrowserTabsPagerPresenter presenter = new BrowserTabsPagerPresenter(
                injector.getInstance(routing.Router.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(BillingInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(BrowserTabsInteractor.class),
                injector.getInstance(search.SearchEngineInteractor.class),
                injector.getInstance(AppExtensionsInteractor.class),
                injector.getInstance(app.analytics.ActionTracker.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(app.core.scheduling.SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );

        // Member injection happens only after construction, so any injected members are still
        // unset while the constructor runs.
        injector.injectMembers(presenter);

        return presenter;
    }

}
