/*
 * Constructs a new FeedCategoriesInteractor from the injector's FeedCategoriesRepository on every
 * get() call, then passes it to injectMembers before returning it untyped, so callers must cast.
 */
package com.bravebex.evry.interactions.feedcategories;

import javax.inject.Provider;

public class FeedCategoriesInteractorFactory implements Provider {

    private final injection.Injector injector;

    public FeedCategoriesInteractorFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final Object instance = new FeedCategoriesInteractor(injector.getInstance(FeedCategoriesRepository.class));
        injector.injectMembers(instance);
        return instance;
    }
}
