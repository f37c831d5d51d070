package com.bravebex.evry.interactions.social.resources.crawler;

import M3.a_2;

public class CrawlerLocalDataSourceFactory implements a_2 {
    private final o3.a_2 injector;

    public CrawlerLocalDataSourceFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Takes no constructor arguments, so injectMembers is the only injector call made here.
        CrawlerLocalDataSource source = new CrawlerLocalDataSource();
        this.injector.injectMembers(source);
        return source;
    }
}
