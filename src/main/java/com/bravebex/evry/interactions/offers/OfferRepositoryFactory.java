package com.bravebex.evry.interactions.offers;

import M3.a_2;

public class OfferRepositoryFactory implements a_2 {

    private final o3.a_2 injector;

    public OfferRepositoryFactory(final o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Every call creates a new OfferRepository.
     */
    @Override
    public Object get() {
        // Remote source comes first here, unlike the local-first order in the other repository
        // factories.
        final Object instance = new OfferRepository(injector.getInstance(OfferRemoteDataSource.class), injector.getInstance(OfferLocalDataSource.class));
        injector.injectMembers(instance);
        return instance;
    }
}
