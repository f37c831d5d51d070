/*
 * Wraps the EvryApi from the Injector in a new UserRemoteDataSource, member-injects it and returns
 * it; each get() call yields a separate data source.
 */
package com.bravebex.evry.interactions.users;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import api.EvryApi;

import injection.Injector;

public class UserRemoteDataSourceFactory implements Provider {

    @NonNull
    private final Injector injector;

    public UserRemoteDataSourceFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The spaces remote data source factory also requests EvryApi.class, so both use whatever
        // binding the Injector has for it.
        final UserRemoteDataSource userRemoteDataSource = new UserRemoteDataSource(injector.getInstance(EvryApi.class));
        injector.injectMembers(userRemoteDataSource);
        return userRemoteDataSource;
    }
}
