/*
 * Combines the injector's SourceRemoteDataSource and SourceLocalDataSource into a new
 * SourceRepository on each get() call and injects its members; SourceInteractorFactory requests
 * this repository type.
 */
package com.bravebex.evry.interactions.social.sources;

import javax.inject.Provider;

public class SourceRepositoryFactory implements Provider {
    private final injection.Injector injector;

    public SourceRepositoryFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        SourceRepository repository = new SourceRepository(this.injector.getInstance(SourceRemoteDataSource.class), this.injector.getInstance(SourceLocalDataSource.class));
        this.injector.injectMembers(repository);
        return repository;
    }
}
