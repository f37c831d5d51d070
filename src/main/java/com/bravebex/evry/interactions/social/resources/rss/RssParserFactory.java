/*
 * get() builds a new RssRemoteDataSource from the injector's RssUtils on each call and
 * member-injects it; RssRepositoryFactory asks the injector for this same type.
 */
package com.bravebex.evry.interactions.social.resources.rss;

import javax.inject.Provider;

import com.bravebex.networking.pulse.components.rss.RssUtils;

public class RssParserFactory implements Provider {
    private final injection.Injector injector;

    public RssParserFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        RssRemoteDataSource remoteDataSource = new RssRemoteDataSource(this.injector.getInstance(RssUtils.class));
        this.injector.injectMembers(remoteDataSource);
        return remoteDataSource;
    }
}
