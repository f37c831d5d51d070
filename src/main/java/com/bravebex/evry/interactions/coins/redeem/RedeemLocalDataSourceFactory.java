/*
 * Builds a RedeemLocalDataSource from the BraveBexDatabase and PreferencesProvider the injector
 * resolves, then member-injects it before returning it as Object.
 */
package com.bravebex.evry.interactions.coins.redeem;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

import app.prefs.PreferencesProvider;

public class RedeemLocalDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public RedeemLocalDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Combines BraveBexDatabase with PreferencesProvider; RedeemRepository consumes this data
        // source alongside RedeemDependencies.
        RedeemLocalDataSource instance = new RedeemLocalDataSource(
            injector.getInstance(BraveBexDatabase.class),
            injector.getInstance(PreferencesProvider.class)
        );
        // Runs after the constructor, so fields set by member injection are unavailable during
        // construction.
        injector.injectMembers(instance);
        return instance;
    }
}
