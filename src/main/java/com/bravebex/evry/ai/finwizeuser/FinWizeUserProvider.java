package com.bravebex.evry.ai.finwizeuser;

import M3.a_2;

import api.SummaryAiService;

/**
 * Builds a new FinWizeRemoteDataSource over SummaryAiService on every call.
 */
public class FinWizeUserProvider implements a_2 {

    private final o3.a_2 injector;

    public FinWizeUserProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        FinWizeRemoteDataSource dataSource = new FinWizeRemoteDataSource(
                injector.getInstance(SummaryAiService.class)
        );
        injector.injectMembers(dataSource);

        return dataSource;
    }
}
