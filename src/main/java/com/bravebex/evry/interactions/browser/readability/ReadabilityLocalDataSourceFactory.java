/*
 * Builds a ReadabilityLocalDataSource from a Context and a PreferencesProvider, both supplied by
 * the injector, and member-injects it.
 */
package com.bravebex.evry.interactions.browser.readability;

import javax.inject.Provider;

import android.content.Context;

import app.prefs.PreferencesProvider;

public class ReadabilityLocalDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public ReadabilityLocalDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Unlike the other local data sources here, this one takes no BraveBexDatabase, only a
        // context and preferences.
        ReadabilityLocalDataSource instance = new ReadabilityLocalDataSource(
            injector.getInstance(Context.class),
            injector.getInstance(PreferencesProvider.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
