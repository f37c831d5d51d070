package com.bravebex.evry.interactions.social.resources.rss;

import M3.a_2;

public class RssRepositoryFactory implements a_2 {
    private final o3.a_2 injector;

    public RssRepositoryFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The repository depends only on RssRemoteDataSource, which RssParserFactory in this
        // package constructs.
        RssRepository repository = new RssRepository(this.injector.getInstance(RssRemoteDataSource.class));
        this.injector.injectMembers(repository);
        return repository;
    }
}
