package com.bravebex.evry.interactions.coins;

import M3.a_2;

public class CoinsLocalDataSourceFactory implements a_2 {
    private final o3.a_2 injector;

    public CoinsLocalDataSourceFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Produces a UserCoinsRepository that wraps UserCoinsRemoteDataSource as its only
        // constructor argument.
        UserCoinsRepository instance = new UserCoinsRepository(
            injector.getInstance(UserCoinsRemoteDataSource.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
