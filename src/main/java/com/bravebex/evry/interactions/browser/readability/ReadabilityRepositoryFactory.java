/*
 * Builds a ReadabilityRepository from a ReadabilityLocalDataSource and a
 * ReadabilityRemoteDataSource resolved by the injector, then member-injects it.
 */
package com.bravebex.evry.interactions.browser.readability;

import javax.inject.Provider;

public class ReadabilityRepositoryFactory implements Provider {
    private final injection.Injector injector;

    public ReadabilityRepositoryFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The local source comes first and the remote second, the reverse of the coins and earning
        // history repositories.
        ReadabilityRepository instance = new ReadabilityRepository(
            injector.getInstance(ReadabilityLocalDataSource.class),
            injector.getInstance(ReadabilityRemoteDataSource.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
