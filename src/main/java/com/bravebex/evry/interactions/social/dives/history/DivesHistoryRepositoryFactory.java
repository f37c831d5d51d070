/*
 * Supplies a new DivesHistoryRepository per get() call; the injector resolves the remote data
 * source before the local one, matching the constructor's parameter order.
 */
package com.bravebex.evry.interactions.social.dives.history;

import javax.inject.Provider;

import injection.Injector;

public class DivesHistoryRepositoryFactory implements Provider {
    private final Injector injector;

    public DivesHistoryRepositoryFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final DivesHistoryRepository instance = new DivesHistoryRepository(
                injector.getInstance(DivesHistoryRemoteDataSource.class),
                injector.getInstance(DivesHistoryLocalDataSource.class)
        );
        // Member injection completes the repository after construction.
        injector.injectMembers(instance);
        return instance;
    }
}
