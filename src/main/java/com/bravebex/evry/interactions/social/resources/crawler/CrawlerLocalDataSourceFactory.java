/*
 * Supplies a new CrawlerLocalDataSource on each get() call; its constructor takes no arguments, so
 * member injection is the only step here that hands it anything.
 */
package com.bravebex.evry.interactions.social.resources.crawler;

import javax.inject.Provider;

public class CrawlerLocalDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public CrawlerLocalDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        CrawlerLocalDataSource source = new CrawlerLocalDataSource();
        this.injector.injectMembers(source);
        return source;
    }
}
