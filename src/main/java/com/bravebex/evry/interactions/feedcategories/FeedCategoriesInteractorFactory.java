package com.bravebex.evry.interactions.feedcategories;

import M3.a_2;

public class FeedCategoriesInteractorFactory implements a_2 {

    private final o3.a_2 injector;

    public FeedCategoriesInteractorFactory(final o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Builds a new FeedCategoriesInteractor on every call from the injector's
     * FeedCategoriesRepository.
     */
    @Override
    public Object get() {
        final Object instance = new FeedCategoriesInteractor(injector.getInstance(FeedCategoriesRepository.class));
        // Runs after construction, so constructor code cannot see injected members.
        injector.injectMembers(instance);
        return instance;
    }
}
