/*
 * Each get() builds a new SummaryApiDataSource around the injector's SummaryAiService. The
 * injector then injects its members, after the constructor argument is already set.
 */
package com.bravebex.evry.ai.proconsultant.model;

import api.SummaryAiService;
import injection.Injector;
import javax.inject.Provider;

public class SummaryApiDataSourceProvider implements Provider {
    private final Injector injector;

    public SummaryApiDataSourceProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final SummaryApiDataSource instance = new SummaryApiDataSource(injector.getInstance(SummaryAiService.class));
        injector.injectMembers(instance);
        return instance;
    }
}
