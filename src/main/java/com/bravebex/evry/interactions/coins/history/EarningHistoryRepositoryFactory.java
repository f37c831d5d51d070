/*
 * Builds an EarningHistoryRepository from the remote and local earning history data sources the
 * injector resolves, then member-injects it.
 */
package com.bravebex.evry.interactions.coins.history;

import javax.inject.Provider;

public class EarningHistoryRepositoryFactory implements Provider {
    private final injection.Injector injector;

    public EarningHistoryRepositoryFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The remote source is resolved and passed before the local one, matching the order of the
        // constructor's parameters.
        EarningHistoryRepository instance = new EarningHistoryRepository(
            injector.getInstance(EarningHistoryRemoteDataSource.class),
            injector.getInstance(EarningHistoryLocalDataSource.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
