package com.bravebex.evry.interactions.notifications;

import M3.a_2;

import app.prefs.PreferencesProvider;

public class NotificationsLocalDataSourceFactory implements a_2 {

    private final o3.a_2 injector;

    public NotificationsLocalDataSourceFactory(final o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Every call creates a new NotificationsLocalDataSource backed by the injector's
     * PreferencesProvider.
     */
    @Override
    public Object get() {
        final Object instance = new NotificationsLocalDataSource(injector.getInstance(PreferencesProvider.class));
        injector.injectMembers(instance);
        return instance;
    }
}
