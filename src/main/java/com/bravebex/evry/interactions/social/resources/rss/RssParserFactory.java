package com.bravebex.evry.interactions.social.resources.rss;

import M3.a_2;

import com.bravebex.networking.pulse.components.rss.RssUtils;

/**
 * Despite its name, this factory produces an RssRemoteDataSource; nothing here builds a separate
 * parser object.
 */
public class RssParserFactory implements a_2 {
    private final o3.a_2 injector;

    public RssParserFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        RssRemoteDataSource remoteDataSource = new RssRemoteDataSource(this.injector.getInstance(RssUtils.class));
        this.injector.injectMembers(remoteDataSource);
        return remoteDataSource;
    }
}
