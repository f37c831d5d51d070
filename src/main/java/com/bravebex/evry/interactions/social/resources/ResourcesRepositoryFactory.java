/*
 * Builds a ResourcesRepository over four injector-supplied parts: the remote and local resource
 * data sources, the SourceLocalDataSource and a SpacesRepository. Each get() call constructs a new
 * repository and then member-injects it.
 */
package com.bravebex.evry.interactions.social.resources;

import javax.inject.Provider;

import com.bravebex.evry.interactions.social.sources.SourceLocalDataSource;
import com.bravebex.evry.interactions.social.spaces.SpacesRepository;

public class ResourcesRepositoryFactory implements Provider {
    private final injection.Injector injector;

    public ResourcesRepositoryFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Its first two arguments are the types built by ResourcesRemoteDataSourceFactory and
        // ResourcesLocalDataSourceFactory.
        ResourcesRepository repository = new ResourcesRepository(this.injector.getInstance(ResourcesRemoteDataSource.class), this.injector.getInstance(ResourcesLocalDataSource.class), this.injector.getInstance(SourceLocalDataSource.class), this.injector.getInstance(SpacesRepository.class));
        this.injector.injectMembers(repository);
        return repository;
    }
}
