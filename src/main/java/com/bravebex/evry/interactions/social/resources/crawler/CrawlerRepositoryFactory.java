/*
 * Pairs the injector's CrawlerLocalDataSource and CrawlerRemoteDataSource into a new
 * CrawlerRepository on each get() call, then injects its members.
 */
package com.bravebex.evry.interactions.social.resources.crawler;

import javax.inject.Provider;

public class CrawlerRepositoryFactory implements Provider {
    private final injection.Injector injector;

    public CrawlerRepositoryFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Both data sources are the types CrawlerLocalDataSourceFactory and
        // CrawlerRemoteDataSourceFactory build.
        CrawlerRepository repository = new CrawlerRepository(this.injector.getInstance(CrawlerLocalDataSource.class), this.injector.getInstance(CrawlerRemoteDataSource.class));
        this.injector.injectMembers(repository);
        return repository;
    }
}
