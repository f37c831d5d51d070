/*
 * Builds a RedeemRepository from RedeemDependencies and a RedeemLocalDataSource resolved by the
 * injector, then member-injects it.
 */
package com.bravebex.evry.interactions.coins.redeem;

import javax.inject.Provider;

public class RedeemPresenterDependencyFactory implements Provider {
    private final injection.Injector injector;

    public RedeemPresenterDependencyFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // RedeemDependencies is the type that RedeemRepositoryFactory builds from a Context and an
        // EvryApi.
        RedeemRepository instance = new RedeemRepository(
            injector.getInstance(RedeemDependencies.class),
            injector.getInstance(RedeemLocalDataSource.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
