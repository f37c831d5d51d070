package com.bravebex.evry.ai.proconsultant.model;

import api.SummaryAiService;

public class InvestInstrumentRemoteSourceProviderFactory implements M3.a_2 {

    private final o3.a_2 injector;

    public InvestInstrumentRemoteSourceProviderFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // get() returns a new RemoteDataSource over SummaryAiService.
        // RecommendedTickersRepository's provider requests this type.
        RemoteDataSource object = new RemoteDataSource(
                injector.getInstance(SummaryAiService.class));
        injector.injectMembers(object);
        return object;
    }
}
