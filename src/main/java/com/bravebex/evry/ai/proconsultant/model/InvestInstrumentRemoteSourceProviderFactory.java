/*
 * Supplies a new RemoteDataSource over the injector's SummaryAiService on each get call, then runs
 * member injection on it. It looks up the same service type as
 * InvestInstrumentRemoteSourceProvider but builds a different class.
 */
package com.bravebex.evry.ai.proconsultant.model;

import api.SummaryAiService;

public class InvestInstrumentRemoteSourceProviderFactory implements javax.inject.Provider {

    private final injection.Injector injector;

    public InvestInstrumentRemoteSourceProviderFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        RemoteDataSource object = new RemoteDataSource(
                injector.getInstance(SummaryAiService.class));
        injector.injectMembers(object);
        return object;
    }
}
