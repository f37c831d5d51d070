/*
 * Assembles a SpecialOffersInteractor from six injector lookups covering offers, startup, default
 * browser, settings, scheduling and remote configuration, and returns a new member-injected
 * instance on every get() call.
 */
package com.bravebex.evry.interactions.offers;

import javax.inject.Provider;

import com.bravebex.evry.interactions.browser.defaults.DefaultBrowserInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import app.core.scheduling.SchedulerProvider;

public class SpecialOffersInteractorFactory implements Provider {

    private final injection.Injector injector;

    public SpecialOffersInteractorFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The six lookups run left to right before the constructor. SettingsInteractor and
        // SchedulerProvider are also requested separately by OfferInteractorFactory for the
        // OfferInteractor passed first here.
        final Object instance = new SpecialOffersInteractor(injector.getInstance(OfferInteractor.class), injector.getInstance(StartupInteractor.class), injector.getInstance(DefaultBrowserInteractor.class), injector.getInstance(SettingsInteractor.class), injector.getInstance(SchedulerProvider.class), injector.getInstance(RemoteConfigFetcher.class));
        injector.injectMembers(instance);
        return instance;
    }
}
