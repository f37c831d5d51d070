/*
 * Wraps the injector's RssRemoteDataSource in a new RssRepository on each get() call and injects
 * its members; this repository is the type RssInteractorFactory requests.
 */
package com.bravebex.evry.interactions.social.resources.rss;

import javax.inject.Provider;

public class RssRepositoryFactory implements Provider {
    private final injection.Injector injector;

    public RssRepositoryFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        RssRepository repository = new RssRepository(this.injector.getInstance(RssRemoteDataSource.class));
        this.injector.injectMembers(repository);
        return repository;
    }
}
