/*
 * Builds a CrawlerRemoteDataSource around the injector's UrlFetchApi, a new one per get() call,
 * and member-injects it before returning.
 */
package com.bravebex.evry.interactions.social.resources.crawler;

import javax.inject.Provider;

import api.UrlFetchApi;

/**
 * Implements Provider raw, so get() hands back an untyped Object that callers cast.
 */
public class CrawlerRemoteDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public CrawlerRemoteDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        CrawlerRemoteDataSource source = new CrawlerRemoteDataSource(this.injector.getInstance(UrlFetchApi.class));
        this.injector.injectMembers(source);
        return source;
    }
}
