/*
 * Builds a TickerRepository for the injector from a remote ticker data source, a local tickers
 * data source and a stocks fetcher, each taken from the injector, then runs member injection on
 * it.
 */
package com.bravebex.evry.presentation.sources.ai.tickers.model;

import com.bravebex.evry.presentation.home.ai.stocks.model.StocksFetcher;
import com.bravebex.evry.presentation.home.ai.stocks.model.TickersLocalDataSource;

import javax.inject.Provider;

public class TickerRepositoryProvider implements Provider {
    private final injection.Injector injector;

    public TickerRepositoryProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        TickerRepository instance = new TickerRepository(
                injector.getInstance(TickerRemoteDataSource.class),
                injector.getInstance(TickersLocalDataSource.class),
                injector.getInstance(StocksFetcher.class)
        );
        // Nothing here caches the result, so every get call returns a fresh repository.
        injector.injectMembers(instance);
        return instance;
    }
}
