/*
 * Produces a SpacesRemoteDataSource wired to the EvryApi from the Injector; get() constructs it,
 * member-injects it and returns it, with a new object per call.
 */
package com.bravebex.evry.interactions.social.spaces;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import api.EvryApi;

import injection.Injector;

public class SpacesRemoteDataSourceFactory implements Provider {

    @NonNull
    private final Injector injector;

    public SpacesRemoteDataSourceFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final SpacesRemoteDataSource remoteDataSource = new SpacesRemoteDataSource(injector.getInstance(EvryApi.class));
        injector.injectMembers(remoteDataSource);
        // The raw Provider type gives get() an Object return, so the concrete type is not visible
        // to callers.
        return remoteDataSource;
    }
}
