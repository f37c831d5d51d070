/*
 * Supplies a new OpenGraphRemoteDataSource per get() call, wrapping the injector's UrlFetchApi,
 * the same type the crawler and social network remote sources receive.
 */
package com.bravebex.evry.interactions.social.resources.opengraph;

import javax.inject.Provider;

import api.UrlFetchApi;

public class OpenGraphRemoteDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public OpenGraphRemoteDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        OpenGraphRemoteDataSource source = new OpenGraphRemoteDataSource(this.injector.getInstance(UrlFetchApi.class));
        this.injector.injectMembers(source);
        return source;
    }
}
