package com.bravebex.evry.interactions.browser.readability;

import M3.a_2;

import api.UrlFetchApi;

public class ReadabilityRemoteDataSourceFactory implements a_2 {
    private final o3.a_2 injector;

    public ReadabilityRemoteDataSourceFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The remote data source is built solely from UrlFetchApi, as a new instance per call.
        ReadabilityRemoteDataSource instance = new ReadabilityRemoteDataSource(
            injector.getInstance(UrlFetchApi.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
