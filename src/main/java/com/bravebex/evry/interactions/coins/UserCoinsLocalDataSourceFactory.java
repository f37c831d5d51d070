package com.bravebex.evry.interactions.coins;

import javax.inject.Provider;

import app.prefs.PreferencesProvider;

public class UserCoinsLocalDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public UserCoinsLocalDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        UserCoinsLocalDataSource instance = new UserCoinsLocalDataSource(
            injector.getInstance(PreferencesProvider.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
