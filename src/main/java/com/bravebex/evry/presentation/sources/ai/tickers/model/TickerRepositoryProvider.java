package com.bravebex.evry.presentation.sources.ai.tickers.model;

import com.bravebex.evry.presentation.home.ai.stocks.model.StocksFetcher;
import com.bravebex.evry.presentation.home.ai.stocks.model.TickersLocalDataSource;

import M3.a_2;

public class TickerRepositoryProvider implements a_2 {
    private final o3.a_2 injector;

    public TickerRepositoryProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Argument order must match TickerRepository's constructor: remote source, then local
        // source, then StocksFetcher.
        TickerRepository instance = new TickerRepository(
                injector.getInstance(TickerRemoteDataSource.class),
                injector.getInstance(TickersLocalDataSource.class),
                injector.getInstance(StocksFetcher.class)
        );
        // Runs after construction, so members injected here are unset inside the constructor.
        injector.injectMembers(instance);
        return instance;
    }
}
