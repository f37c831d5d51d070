/*
 * Builds a new AuthBravebexRemoteDataSource around the EvryApi instance the injector supplies,
 * member-injects it and returns it. The EvryApi lookup is the only dependency this provider
 * resolves.
 */
package com.bravebex.evry.interactions.auth;

import javax.inject.Provider;

import api.EvryApi;

import injection.Injector;

public class AuthBravebexRemoteDataSourceFactory implements Provider {
    private final Injector injector;

    public AuthBravebexRemoteDataSourceFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final AuthBravebexRemoteDataSource authBravebexRemoteDataSource = new AuthBravebexRemoteDataSource(
                injector.getInstance(EvryApi.class)
        );
        injector.injectMembers(authBravebexRemoteDataSource);
        return authBravebexRemoteDataSource;
    }
}
