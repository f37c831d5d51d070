/*
 * Creates a WidgetsLocalDataSource backed by two Injector-resolved stores, the BraveBexDatabase
 * and a PreferencesProvider, then member-injects it and returns it.
 */
package com.bravebex.evry.interactions.social.widgets;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import app.prefs.PreferencesProvider;

import com.bravebex.evry.local.BraveBexDatabase;

import injection.Injector;

public class WidgetsLocalDataSourceFactory implements Provider {

    @NonNull
    private final Injector injector;

    public WidgetsLocalDataSourceFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final WidgetsLocalDataSource localDataSource = new WidgetsLocalDataSource(
                injector.getInstance(BraveBexDatabase.class),
                injector.getInstance(PreferencesProvider.class)
        );
        // Injection happens after construction, so the constructor cannot use anything that member
        // injection supplies.
        injector.injectMembers(localDataSource);
        return localDataSource;
    }
}
