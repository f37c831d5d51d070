package com.bravebex.evry.interactions.social.resources.crawler;

import M3.a_2;

import api.UrlFetchApi;

public class CrawlerRemoteDataSourceFactory implements a_2 {
    private final o3.a_2 injector;

    public CrawlerRemoteDataSourceFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Several remote sources request UrlFetchApi; whether they share one instance is decided
        // by getInstance, not here.
        CrawlerRemoteDataSource source = new CrawlerRemoteDataSource(this.injector.getInstance(UrlFetchApi.class));
        this.injector.injectMembers(source);
        return source;
    }
}
