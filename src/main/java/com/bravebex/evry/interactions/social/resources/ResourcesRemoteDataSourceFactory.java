/*
 * Assembles a ResourcesRemoteDataSource from three injector-provided collaborators, the EvryApi, a
 * CrawlerInteractor and the UrlFetchApi, creating a fresh instance per get() call and
 * member-injecting it before return.
 */
package com.bravebex.evry.interactions.social.resources;

import javax.inject.Provider;

import com.bravebex.evry.interactions.social.resources.crawler.CrawlerInteractor;

import api.EvryApi;
import api.UrlFetchApi;

public class ResourcesRemoteDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public ResourcesRemoteDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The CrawlerInteractor requested here is the type CrawlerInteractorFactory builds.
        ResourcesRemoteDataSource source = new ResourcesRemoteDataSource(this.injector.getInstance(EvryApi.class), this.injector.getInstance(CrawlerInteractor.class), this.injector.getInstance(UrlFetchApi.class));
        this.injector.injectMembers(source);
        return source;
    }
}
