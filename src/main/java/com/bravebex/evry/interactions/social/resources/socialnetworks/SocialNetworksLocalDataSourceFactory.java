package com.bravebex.evry.interactions.social.resources.socialnetworks;

import M3.a_2;

import android.content.Context;

public class SocialNetworksLocalDataSourceFactory implements a_2 {
    private final o3.a_2 injector;

    public SocialNetworksLocalDataSourceFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Only Context is needed; a fresh local source is built and member-injected on every call.
        SocialNetworksLocalDataSource source = new SocialNetworksLocalDataSource(this.injector.getInstance(Context.class));
        this.injector.injectMembers(source);
        return source;
    }
}
