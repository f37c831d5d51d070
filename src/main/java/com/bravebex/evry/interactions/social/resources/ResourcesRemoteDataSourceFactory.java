package com.bravebex.evry.interactions.social.resources;

import M3.a_2;

import com.bravebex.evry.interactions.social.resources.crawler.CrawlerInteractor;

import api.EvryApi;
import api.UrlFetchApi;

public class ResourcesRemoteDataSourceFactory implements a_2 {
    private final o3.a_2 injector;

    public ResourcesRemoteDataSourceFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Besides both APIs this needs a CrawlerInteractor, so every request for this source also
        // requests a CrawlerInteractor from the injector.
        ResourcesRemoteDataSource source = new ResourcesRemoteDataSource(this.injector.getInstance(EvryApi.class), this.injector.getInstance(CrawlerInteractor.class), this.injector.getInstance(UrlFetchApi.class));
        this.injector.injectMembers(source);
        return source;
    }
}
