/*
 * Supplies a new UserEventLocalDataSource per get() call, handing it two local storage
 * dependencies from the injector: the BraveBexDatabase and the PreferencesProvider.
 */
package com.bravebex.evry.interactions.social.events;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

import app.prefs.PreferencesProvider;

import injection.Injector;

public class UserEventLocalDataSourceFactory implements Provider {
    private final Injector injector;

    public UserEventLocalDataSourceFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final UserEventLocalDataSource instance = new UserEventLocalDataSource(
                injector.getInstance(BraveBexDatabase.class),
                injector.getInstance(PreferencesProvider.class)
        );
        // Member injection runs after both constructor arguments are in place.
        injector.injectMembers(instance);
        return instance;
    }
}
