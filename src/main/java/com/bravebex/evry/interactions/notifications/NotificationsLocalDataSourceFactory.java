/*
 * Creates a NotificationsLocalDataSource backed by the injector's PreferencesProvider and runs
 * injectMembers on it before returning it; because of the new expression, each get() call returns
 * a distinct object.
 */
package com.bravebex.evry.interactions.notifications;

import javax.inject.Provider;

import app.prefs.PreferencesProvider;

public class NotificationsLocalDataSourceFactory implements Provider {

    private final injection.Injector injector;

    public NotificationsLocalDataSourceFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final Object instance = new NotificationsLocalDataSource(injector.getInstance(PreferencesProvider.class));
        injector.injectMembers(instance);
        return instance;
    }
}
