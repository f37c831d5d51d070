/*
 * Joins the injector's SocialNetworksLocalDataSource and SocialNetworksRemoteDataSource into a new
 * SocialNetworksRepository per get() call, member-injects it and returns it;
 * SocialNetworksInteractorFactory asks the injector for this type.
 */
package com.bravebex.evry.interactions.social.resources.socialnetworks;

import javax.inject.Provider;

public class SocialNetworksRepositoryFactory implements Provider {
    private final injection.Injector injector;

    public SocialNetworksRepositoryFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        SocialNetworksRepository repository = new SocialNetworksRepository(this.injector.getInstance(SocialNetworksLocalDataSource.class), this.injector.getInstance(SocialNetworksRemoteDataSource.class));
        this.injector.injectMembers(repository);
        return repository;
    }
}
