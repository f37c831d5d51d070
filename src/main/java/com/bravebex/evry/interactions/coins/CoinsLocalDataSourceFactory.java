/*
 * Builds a UserCoinsRepository from the UserCoinsRemoteDataSource and UserCoinsLocalDataSource the
 * injector resolves, then member-injects it.
 */
package com.bravebex.evry.interactions.coins;

import javax.inject.Provider;

public class CoinsLocalDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public CoinsLocalDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The remote source is passed first and the local second, the same order
        // EarningHistoryRepository uses.
        UserCoinsRepository instance = new UserCoinsRepository(
            injector.getInstance(UserCoinsRemoteDataSource.class),
            injector.getInstance(UserCoinsLocalDataSource.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
