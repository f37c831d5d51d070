/*
 * Composes a SuggestionsRepository from the injector's SuggestionsRemoteDataSource and
 * SuggestionsLocalDataSource, passing remote first, then member-injects the new repository and
 * returns it as Object.
 */
package com.bravebex.evry.interactions.search.suggestions;

import javax.inject.Provider;

public class SuggestionsRepositoryFactory implements Provider {

    private final injection.Injector injector;

    public SuggestionsRepositoryFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final Object instance = new SuggestionsRepository(injector.getInstance(SuggestionsRemoteDataSource.class), injector.getInstance(SuggestionsLocalDataSource.class));
        injector.injectMembers(instance);
        return instance;
    }
}
