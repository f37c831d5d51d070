/*
 * Combines the injector's OpenGraphLocalDataSource and OpenGraphRemoteDataSource into a new
 * OpenGraphRepository per get() call and injects its members; OpenGraphInteractorFactory asks the
 * injector for this repository type.
 */
package com.bravebex.evry.interactions.social.resources.opengraph;

import javax.inject.Provider;

public class OpenGraphRepositoryFactory implements Provider {
    private final injection.Injector injector;

    public OpenGraphRepositoryFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        OpenGraphRepository repository = new OpenGraphRepository(this.injector.getInstance(OpenGraphLocalDataSource.class), this.injector.getInstance(OpenGraphRemoteDataSource.class));
        this.injector.injectMembers(repository);
        return repository;
    }
}
