/*
 * Supplies a new SummaryApiDataSource over the injector's SummaryAiService on each get call. The
 * injector then fills the object's injectable members before it is returned.
 */
package com.bravebex.evry.ai.proconsultant.model;

import api.SummaryAiService;

public class InvestInstrumentRemoteSourceProvider implements javax.inject.Provider {

    private final injection.Injector injector;

    public InvestInstrumentRemoteSourceProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        SummaryApiDataSource object = new SummaryApiDataSource(
                injector.getInstance(SummaryAiService.class));
        injector.injectMembers(object);
        return object;
    }
}
