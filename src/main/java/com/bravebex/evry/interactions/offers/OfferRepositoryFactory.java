/*
 * Combines the injector's OfferRemoteDataSource and OfferLocalDataSource into a new
 * OfferRepository, passing remote first, unlike the local-first order used for the feed-categories
 * and notifications repositories.
 */
package com.bravebex.evry.interactions.offers;

import javax.inject.Provider;

public class OfferRepositoryFactory implements Provider {

    private final injection.Injector injector;

    public OfferRepositoryFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final Object instance = new OfferRepository(injector.getInstance(OfferRemoteDataSource.class), injector.getInstance(OfferLocalDataSource.class));
        injector.injectMembers(instance);
        return instance;
    }
}
