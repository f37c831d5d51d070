package com.bravebex.evry.interactions.social.resources.socialnetworks;

import M3.a_2;

public class SocialNetworksRepositoryFactory implements a_2 {
    private final o3.a_2 injector;

    public SocialNetworksRepositoryFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Arguments follow the constructor order, local then remote, each fetched through
        // getInstance before construction.
        SocialNetworksRepository repository = new SocialNetworksRepository(this.injector.getInstance(SocialNetworksLocalDataSource.class), this.injector.getInstance(SocialNetworksRemoteDataSource.class));
        this.injector.injectMembers(repository);
        return repository;
    }
}
