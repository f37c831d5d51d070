/*
 * Creates a new StocksFetcher on every get() call: each of its five constructor arguments, the
 * four finance API types and SettingsRepository, is looked up from the injector by type, and the
 * injector then fills the instance's members before it is returned.
 */
package com.bravebex.evry.presentation.home.ai.stocks.model;

import com.bravebex.evry.interactions.settings.SettingsRepository;

import finance.YahooCrumbApi;
import finance.YahooInitialLoadApi;
import finance.YahooMostActiveApi;
import finance.YahooQuoteApi;

import javax.inject.Provider;

import injection.Injector;

public class StocksFetcherProvider implements Provider {

    private final Injector injector;

    public StocksFetcherProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        StocksFetcher instance = new StocksFetcher(
                injector.getInstance(YahooQuoteApi.class),
                injector.getInstance(YahooInitialLoadApi.class),
                injector.getInstance(YahooCrumbApi.class),
                injector.getInstance(YahooMostActiveApi.class),
                injector.getInstance(SettingsRepository.class)
        );

        // Runs after the constructor, so any members filled here are still unset while the
        // StocksFetcher constructor runs.
        injector.injectMembers(instance);

        return instance;
    }
}
