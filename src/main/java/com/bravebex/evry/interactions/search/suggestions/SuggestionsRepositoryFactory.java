package com.bravebex.evry.interactions.search.suggestions;

import M3.a_2;

public class SuggestionsRepositoryFactory implements a_2 {

    private final o3.a_2 injector;

    public SuggestionsRepositoryFactory(final o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Every call creates a new SuggestionsRepository.
     */
    @Override
    public Object get() {
        // Remote source comes first and local second, matching the constructor.
        final Object instance = new SuggestionsRepository(injector.getInstance(SuggestionsRemoteDataSource.class), injector.getInstance(SuggestionsLocalDataSource.class));
        injector.injectMembers(instance);
        return instance;
    }
}
