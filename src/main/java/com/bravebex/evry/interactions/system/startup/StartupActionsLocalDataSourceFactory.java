/*
 * Builds a StartupActionsLocalDataSource from an Android Context and a PreferencesProvider, both
 * taken from the Injector, then member-injects the new object and returns it.
 */
package com.bravebex.evry.interactions.system.startup;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import android.content.Context;

import app.prefs.PreferencesProvider;

import injection.Injector;

public class StartupActionsLocalDataSourceFactory implements Provider {

    @NonNull
    private final Injector injector;

    public StartupActionsLocalDataSourceFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Context comes first and preferences second, matching the constructor's positional
        // parameters; each call makes a new data source.
        final StartupActionsLocalDataSource localDataSource = new StartupActionsLocalDataSource(
                injector.getInstance(Context.class),
                injector.getInstance(PreferencesProvider.class)
        );
        injector.injectMembers(localDataSource);
        return localDataSource;
    }
}
