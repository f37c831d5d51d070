/*
 * Builds an OfferLocalDataSource over three injector lookups passed in this order:
 * BraveBexDatabase, the Android Context and PreferencesProvider. Each get() call yields a new
 * instance that has been member-injected.
 */
package com.bravebex.evry.interactions.offers;

import javax.inject.Provider;

import android.content.Context;

import app.prefs.PreferencesProvider;

import com.bravebex.evry.local.BraveBexDatabase;

public class OfferLocalDataSourceFactory implements Provider {

    private final injection.Injector injector;

    public OfferLocalDataSourceFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final Object instance = new OfferLocalDataSource(injector.getInstance(BraveBexDatabase.class), injector.getInstance(Context.class), injector.getInstance(PreferencesProvider.class));
        injector.injectMembers(instance);
        return instance;
    }
}
