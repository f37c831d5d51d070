package com.bravebex.evry.interactions.coins.redeem;

import M3.a_2;

import com.bravebex.evry.local.BraveBexDatabase;

import app.prefs.PreferencesProvider;

public class RedeemLocalDataSourceFactory implements a_2 {
    private final o3.a_2 injector;

    public RedeemLocalDataSourceFactory(o3.a_2 injector) {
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
        injector.injectMembers(instance);
        return instance;
    }
}
