/*
 * Builds a UserCoinsRemoteDataSource around the EvryApi the injector resolves, then member-injects
 * it; UserCoinsRepository takes this type as its first constructor argument.
 */
package com.bravebex.evry.interactions.coins;

import javax.inject.Provider;

import api.EvryApi;

public class CoinsRepositoryFactory implements Provider {
    private final injection.Injector injector;

    public CoinsRepositoryFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        UserCoinsRemoteDataSource instance = new UserCoinsRemoteDataSource(
            injector.getInstance(EvryApi.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
