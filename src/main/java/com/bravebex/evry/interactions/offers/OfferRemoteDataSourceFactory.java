/*
 * Wraps the injector's EvryApi in a new OfferRemoteDataSource, applies injectMembers to it and
 * returns it untyped on every get() call.
 */
package com.bravebex.evry.interactions.offers;

import javax.inject.Provider;

import api.EvryApi;

public class OfferRemoteDataSourceFactory implements Provider {

    private final injection.Injector injector;

    public OfferRemoteDataSourceFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final Object instance = new OfferRemoteDataSource(injector.getInstance(EvryApi.class));
        injector.injectMembers(instance);
        return instance;
    }
}
