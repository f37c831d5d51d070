/*
 * Builds a ReadabilityRemoteDataSource around the UrlFetchApi the injector resolves, then
 * member-injects it; each get call yields a new instance.
 */
package com.bravebex.evry.interactions.browser.readability;

import javax.inject.Provider;

import api.UrlFetchApi;

public class ReadabilityRemoteDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public ReadabilityRemoteDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Uses UrlFetchApi rather than the EvryApi that the coins remote sources take.
        ReadabilityRemoteDataSource instance = new ReadabilityRemoteDataSource(
            injector.getInstance(UrlFetchApi.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
