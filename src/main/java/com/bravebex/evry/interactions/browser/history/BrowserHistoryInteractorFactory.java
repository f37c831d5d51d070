/*
 * Builds a BrowserHistoryInteractor that takes both a BrowserHistoryRepository and a
 * SearchHistoryRepository, each looked up from the injector, then member-injects the result.
 */
package com.bravebex.evry.interactions.browser.history;

import javax.inject.Provider;

import com.bravebex.evry.interactions.search.history.SearchHistoryRepository;

public class BrowserHistoryInteractorFactory implements Provider {
    private final injection.Injector injector;

    public BrowserHistoryInteractorFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Argument order must match the constructor: the browser history repository first, the
        // search history repository second.
        BrowserHistoryInteractor instance = new BrowserHistoryInteractor(
            injector.getInstance(BrowserHistoryRepository.class),
            injector.getInstance(SearchHistoryRepository.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
