package com.bravebex.evry.interactions.social.resources.opengraph;

import M3.a_2;

public class OpenGraphRepositoryFactory implements a_2 {
    private final o3.a_2 injector;

    public OpenGraphRepositoryFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Both data sources are requested by class, so this repository never constructs them
        // itself.
        OpenGraphRepository repository = new OpenGraphRepository(this.injector.getInstance(OpenGraphLocalDataSource.class), this.injector.getInstance(OpenGraphRemoteDataSource.class));
        this.injector.injectMembers(repository);
        return repository;
    }
}
