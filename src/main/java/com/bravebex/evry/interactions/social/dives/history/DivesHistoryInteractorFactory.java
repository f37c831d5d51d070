/*
 * get() supplies a new DivesHistoryClearer per call, constructed from the DivesHistoryRepository
 * the injector resolves, so callers receiving this Object must cast it to DivesHistoryClearer.
 */
package com.bravebex.evry.interactions.social.dives.history;

import javax.inject.Provider;

import injection.Injector;

public class DivesHistoryInteractorFactory implements Provider {
    private final Injector injector;

    public DivesHistoryInteractorFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final DivesHistoryClearer instance = new DivesHistoryClearer(
                injector.getInstance(DivesHistoryRepository.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
