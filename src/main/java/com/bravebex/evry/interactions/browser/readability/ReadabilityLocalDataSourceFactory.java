package com.bravebex.evry.interactions.browser.readability;

import M3.a_2;

import android.content.Context;

import app.prefs.PreferencesProvider;

public class ReadabilityLocalDataSourceFactory implements a_2 {
    private final o3.a_2 injector;

    public ReadabilityLocalDataSourceFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Combines Context and PreferencesProvider; both must be resolvable from the injector
        // before the data source can be built.
        ReadabilityLocalDataSource instance = new ReadabilityLocalDataSource(
            injector.getInstance(Context.class),
            injector.getInstance(PreferencesProvider.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
