/*
 * Builds a FinWizeRemoteDataSource over SummaryAiService, not a user object, injects its members
 * and returns it; each get call yields a new instance typed only as Object.
 */
package com.bravebex.evry.ai.finwizeuser;

import javax.inject.Provider;

import api.SummaryAiService;

public class FinWizeUserProvider implements Provider {

    private final injection.Injector injector;

    public FinWizeUserProvider(injection.Injector injector) {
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
