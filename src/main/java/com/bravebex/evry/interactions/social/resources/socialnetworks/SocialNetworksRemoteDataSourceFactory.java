/*
 * Supplies a new SocialNetworksRemoteDataSource per get() call, built on the injector's
 * UrlFetchApi and member-injected after construction, so injected fields are absent while the
 * constructor runs.
 */
package com.bravebex.evry.interactions.social.resources.socialnetworks;

import javax.inject.Provider;

import api.UrlFetchApi;

public class SocialNetworksRemoteDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public SocialNetworksRemoteDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        SocialNetworksRemoteDataSource source = new SocialNetworksRemoteDataSource(this.injector.getInstance(UrlFetchApi.class));
        this.injector.injectMembers(source);
        return source;
    }
}
