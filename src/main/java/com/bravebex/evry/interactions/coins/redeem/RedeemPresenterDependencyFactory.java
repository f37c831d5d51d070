package com.bravebex.evry.interactions.coins.redeem;

import M3.a_2;

public class RedeemPresenterDependencyFactory implements a_2 {
    private final o3.a_2 injector;

    public RedeemPresenterDependencyFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Builds RedeemRepository, so RedeemDependencies and RedeemLocalDataSource must be
        // resolvable first; the dependencies come before the local source.
        RedeemRepository instance = new RedeemRepository(
            injector.getInstance(RedeemDependencies.class),
            injector.getInstance(RedeemLocalDataSource.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
