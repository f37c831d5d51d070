package com.bravebex.evry.interactions.social.resources.socialnetworks;

import M3.a_2;

import api.UrlFetchApi;

public class SocialNetworksRemoteDataSourceFactory implements a_2 {
    private final o3.a_2 injector;

    public SocialNetworksRemoteDataSourceFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Takes UrlFetchApi, the same dependency type that the crawler and open graph remote
        // sources request.
        SocialNetworksRemoteDataSource source = new SocialNetworksRemoteDataSource(this.injector.getInstance(UrlFetchApi.class));
        this.injector.injectMembers(source);
        return source;
    }
}
