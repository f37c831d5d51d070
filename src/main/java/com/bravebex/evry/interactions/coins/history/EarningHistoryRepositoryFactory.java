package com.bravebex.evry.interactions.coins.history;

import M3.a_2;

public class EarningHistoryRepositoryFactory implements a_2 {
    private final o3.a_2 injector;

    public EarningHistoryRepositoryFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Remote source first, local second; this is the reverse of ReadabilityRepository's
        // local-then-remote argument order.
        EarningHistoryRepository instance = new EarningHistoryRepository(
            injector.getInstance(EarningHistoryRemoteDataSource.class),
            injector.getInstance(EarningHistoryLocalDataSource.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
