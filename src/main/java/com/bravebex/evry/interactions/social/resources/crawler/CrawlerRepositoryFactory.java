package com.bravebex.evry.interactions.social.resources.crawler;

import M3.a_2;

public class CrawlerRepositoryFactory implements a_2 {
    private final o3.a_2 injector;

    public CrawlerRepositoryFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Local source comes first and remote second, matching the constructor's parameter order;
        // both are fetched on every call.
        CrawlerRepository repository = new CrawlerRepository(this.injector.getInstance(CrawlerLocalDataSource.class), this.injector.getInstance(CrawlerRemoteDataSource.class));
        this.injector.injectMembers(repository);
        return repository;
    }
}
