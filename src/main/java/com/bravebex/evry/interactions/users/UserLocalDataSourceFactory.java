package com.bravebex.evry.interactions.users;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

import injection.Injector;

public class UserLocalDataSourceFactory implements Provider {

    @NonNull
    private final Injector injector;

    public UserLocalDataSourceFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // This wraps the injector's BraveBexDatabase; a new data source is created on each get()
        // call.
        final UserLocalDataSource userLocalDataSource = new UserLocalDataSource(injector.getInstance(BraveBexDatabase.class));
        injector.injectMembers(userLocalDataSource);
        return userLocalDataSource;
    }
}
