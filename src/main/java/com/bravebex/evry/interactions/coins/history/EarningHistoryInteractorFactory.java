/*
 * Builds an EarningHistoryInteractor whose only dependency is the EarningHistoryRepository the
 * injector resolves, then member-injects the new instance.
 */
package com.bravebex.evry.interactions.coins.history;

import javax.inject.Provider;

public class EarningHistoryInteractorFactory implements Provider {
    private final injection.Injector injector;

    public EarningHistoryInteractorFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        EarningHistoryInteractor instance = new EarningHistoryInteractor(
            injector.getInstance(EarningHistoryRepository.class)
        );
        // Runs after construction, so the constructor sees injected fields unset.
        injector.injectMembers(instance);
        return instance;
    }
}
