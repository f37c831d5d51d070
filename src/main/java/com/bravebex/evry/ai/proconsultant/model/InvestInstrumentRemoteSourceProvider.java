package com.bravebex.evry.ai.proconsultant.model;

import api.SummaryAiService;

public class InvestInstrumentRemoteSourceProvider implements M3.a_2 {

    private final o3.a_2 injector;

    public InvestInstrumentRemoteSourceProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Wraps SummaryAiService in a new SummaryApiDataSource. The repository provider asks the
        // injector for this type as its remote source.
        SummaryApiDataSource object = new SummaryApiDataSource(
                injector.getInstance(SummaryAiService.class));
        injector.injectMembers(object);
        return object;
    }
}
