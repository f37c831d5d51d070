package com.bravebex.evry.interactions.social.resources.opengraph;

import M3.a_2;

import api.UrlFetchApi;

public class OpenGraphRemoteDataSourceFactory implements a_2 {
    private final o3.a_2 injector;

    public OpenGraphRemoteDataSourceFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Only UrlFetchApi is passed in; the constructed source goes through injectMembers before
        // being returned.
        OpenGraphRemoteDataSource source = new OpenGraphRemoteDataSource(this.injector.getInstance(UrlFetchApi.class));
        this.injector.injectMembers(source);
        return source;
    }
}
