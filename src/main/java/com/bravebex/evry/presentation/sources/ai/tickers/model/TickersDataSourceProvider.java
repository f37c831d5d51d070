/*
 * Builds a TickerRemoteDataSource from the injector's SummaryAiService, runs member injection on
 * it and returns it; nothing is cached, so each get call yields a new instance.
 */
package com.bravebex.evry.presentation.sources.ai.tickers.model;

import api.SummaryAiService;

import javax.inject.Provider;

public class TickersDataSourceProvider implements Provider {
    private final injection.Injector injector;

    public TickersDataSourceProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        TickerRemoteDataSource instance = new TickerRemoteDataSource(
                injector.getInstance(SummaryAiService.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
