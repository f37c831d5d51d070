/*
 * Builds a SuggestionsInteractor from the injector's SuggestionsRepository, SearchEngineRepository
 * and SchedulerProvider in that argument order, creating a new instance on every get() call and
 * applying injectMembers before returning it.
 */
package com.bravebex.evry.interactions.search.suggestions;

import javax.inject.Provider;

import app.core.scheduling.SchedulerProvider;

import search.SearchEngineRepository;

public class SuggestionsInteractorFactory implements Provider {

    private final injection.Injector injector;

    public SuggestionsInteractorFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final Object instance = new SuggestionsInteractor(injector.getInstance(SuggestionsRepository.class), injector.getInstance(SearchEngineRepository.class), injector.getInstance(SchedulerProvider.class));
        injector.injectMembers(instance);
        return instance;
    }
}
