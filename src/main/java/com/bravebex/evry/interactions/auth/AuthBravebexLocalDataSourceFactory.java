/*
 * Creates an AuthBravebexLocalDataSource backed by the injected PreferencesProvider, runs member
 * injection on it and returns it. Each get() call builds a separate instance rather than reusing
 * one.
 */
package com.bravebex.evry.interactions.auth;

import javax.inject.Provider;

import app.prefs.PreferencesProvider;

import injection.Injector;

public class AuthBravebexLocalDataSourceFactory implements Provider {
    private final Injector injector;

    public AuthBravebexLocalDataSourceFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final AuthBravebexLocalDataSource authBravebexLocalDataSource = new AuthBravebexLocalDataSource(
                injector.getInstance(PreferencesProvider.class)
        );
        injector.injectMembers(authBravebexLocalDataSource);
        return authBravebexLocalDataSource;
    }
}
