package com.bravebex.evry.interactions.coins.history;

import M3.a_2;

public class EarningHistoryInteractorFactory implements a_2 {
    private final o3.a_2 injector;

    public EarningHistoryInteractorFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The interactor takes only EarningHistoryRepository, which itself needs both the remote
        // and local earning history sources.
        EarningHistoryInteractor instance = new EarningHistoryInteractor(
            injector.getInstance(EarningHistoryRepository.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
