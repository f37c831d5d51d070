package com.bravebex.evry.presentation.sources.ai.tickers.model;

import api.SummaryAiService;

import M3.a_2;

public class TickersDataSourceProvider implements a_2 {
    private final o3.a_2 injector;

    public TickersDataSourceProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Builds a new TickerRemoteDataSource per call. Member injection follows construction, so
        // the constructor cannot rely on it.
        TickerRemoteDataSource instance = new TickerRemoteDataSource(
                injector.getInstance(SummaryAiService.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
