/*
 * Builds a SocialNetworksLocalDataSource whose constructor here receives just the injector's
 * Android Context, creating a new instance on each get() call and injecting its members before
 * returning.
 */
package com.bravebex.evry.interactions.social.resources.socialnetworks;

import javax.inject.Provider;

import android.content.Context;

public class SocialNetworksLocalDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public SocialNetworksLocalDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        SocialNetworksLocalDataSource source = new SocialNetworksLocalDataSource(this.injector.getInstance(Context.class));
        this.injector.injectMembers(source);
        return source;
    }
}
