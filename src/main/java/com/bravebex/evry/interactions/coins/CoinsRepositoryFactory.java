package com.bravebex.evry.interactions.coins;

import M3.a_2;

import api.EvryApi;

public class CoinsRepositoryFactory implements a_2 {
    private final o3.a_2 injector;

    public CoinsRepositoryFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Produces a UserCoinsRemoteDataSource over EvryApi; callers receive it typed as Object
        // and must cast it.
        UserCoinsRemoteDataSource instance = new UserCoinsRemoteDataSource(
            injector.getInstance(EvryApi.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
