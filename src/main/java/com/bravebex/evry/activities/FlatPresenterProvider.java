/*
 * Builds a new FlatPresenter on each get() call, taking all sixteen constructor arguments from the
 * Injector. It then has the same injector inject the presenter's members before returning it.
 * Whether presenters share arguments depends on how the injector binds each class.
 */
package com.bravebex.evry.activities;

import com.github.terrakok.cicerone.NavigatorHolder;
import javax.inject.Provider;
import injection.Injector;

import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.billing.BillingInteractor;
import com.bravebex.evry.interactions.billing.BillingManager;
import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor;
import com.bravebex.evry.interactions.browser.webview.WebViewInteractor;
import com.bravebex.evry.interactions.notifications.NotificationsInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.system.TimelineEventsInteractor;
import com.bravebex.evry.interactions.system.time.TimeMeasurementInteractor;
import com.bravebex.evry.interactions.users.profile.ProfileInteractor;
import com.bravebex.evry.notifications.IntentManager;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import app.core.scheduling.SchedulerProvider;

/**
 * Implements the raw Provider type, so get() returns Object and the caller must cast the result to
 * FlatPresenter.
 */
public class FlatPresenterProvider implements Provider {
    private final Injector injector;

    public FlatPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Arguments are passed by position, so their order must match the FlatPresenter
        // constructor's parameter order. AuthBravebexInteractor is requested twice and fills two
        // adjacent parameters.
        FlatPresenter presenter = new FlatPresenter(
                injector.getInstance(NavigatorHolder.class),
                injector.getInstance(IntentManager.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ProfileInteractor.class),
                injector.getInstance(WebViewInteractor.class),
                injector.getInstance(BrowserTabsInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(AuthBravebexInteractor.class),
                injector.getInstance(AuthBravebexInteractor.class),
                injector.getInstance(NotificationsInteractor.class),
                injector.getInstance(TimelineEventsInteractor.class),
                injector.getInstance(TimeMeasurementInteractor.class),
                injector.getInstance(BillingManager.class),
                injector.getInstance(BillingInteractor.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(ErrorHandler.class));
        // Runs after construction, so member injection works on a fully built object. Without this
        // call the returned presenter's injected members would never be set.
        injector.injectMembers(presenter);
        return presenter;
    }
}
