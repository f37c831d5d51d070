package com.bravebex.evry.interactions.browser.history;

import M3.a_2;

import com.bravebex.evry.interactions.search.history.SearchHistoryRepository;

public class BrowserHistoryInteractorFactory implements a_2 {
    private final o3.a_2 injector;

    public BrowserHistoryInteractorFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Needs both the browser and the search history repositories; the second comes from the
        // search.history package, not this one.
        BrowserHistoryInteractor instance = new BrowserHistoryInteractor(
            injector.getInstance(BrowserHistoryRepository.class),
            injector.getInstance(SearchHistoryRepository.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
