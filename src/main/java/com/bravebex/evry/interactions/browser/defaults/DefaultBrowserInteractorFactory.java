/*
 * Resolves eight collaborators from the Injector and passes them to a new DefaultBrowserInteractor
 * in the constructor's parameter order. It then runs member injection before returning the
 * interactor.
 */
package com.bravebex.evry.interactions.browser.defaults;

import javax.inject.Provider;

import android.content.Context;

import app.analytics.DateNowProvider;

import com.bravebex.evry.interactions.notifications.NotificationsInteractor;
import com.bravebex.evry.interactions.offers.OfferInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.notifications.NotificationsMessageManager;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import injection.Injector;

/**
 * Builds DefaultBrowserInteractor from eight injected collaborators, among them OfferInteractor,
 * the notification helpers, DateNowProvider and RemoteConfigFetcher. Every get() call returns a new
 * interactor.
 */
public class DefaultBrowserInteractorFactory implements Provider {
    /**
     * Held for the factory's lifetime and used twice in each get() call: once for the eight
     * argument lookups and once for member injection.
     */
    private final Injector injector;

    public DefaultBrowserInteractorFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // DefaultBrowserRepository is resolved from the injector like the other arguments.
        // DefaultBrowserStartupFactory in this package builds that repository type from a
        // StartupActionsLocalDataSource.
        final DefaultBrowserInteractor defaultBrowserInteractor = new DefaultBrowserInteractor(
                injector.getInstance(Context.class),
                injector.getInstance(OfferInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(DefaultBrowserRepository.class),
                injector.getInstance(NotificationsInteractor.class),
                injector.getInstance(NotificationsMessageManager.class),
                injector.getInstance(DateNowProvider.class),
                injector.getInstance(RemoteConfigFetcher.class)
        );
        injector.injectMembers(defaultBrowserInteractor);
        return defaultBrowserInteractor;
    }
}
