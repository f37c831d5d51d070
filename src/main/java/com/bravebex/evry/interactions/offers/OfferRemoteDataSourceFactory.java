package com.bravebex.evry.interactions.offers;

import M3.a_2;

import api.EvryApi;

public class OfferRemoteDataSourceFactory implements a_2 {

    private final o3.a_2 injector;

    public OfferRemoteDataSourceFactory(final o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Builds a new OfferRemoteDataSource per call, wrapping the injector's EvryApi.
     */
    @Override
    public Object get() {
        final Object instance = new OfferRemoteDataSource(injector.getInstance(EvryApi.class));
        injector.injectMembers(instance);
        return instance;
    }
}
