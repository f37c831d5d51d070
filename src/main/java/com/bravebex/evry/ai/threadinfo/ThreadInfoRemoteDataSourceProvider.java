package com.bravebex.evry.ai.threadinfo;

import api.SummaryAiService;

import javax.inject.Provider;
import injection.Injector;

/**
 * Each get call returns a new ThreadInfoRemoteDataSource, built on the SummaryAiService from the
 * injector.
 */
public class ThreadInfoRemoteDataSourceProvider implements Provider {
    private final Injector injector;

    /**
     * Creates provider.
     *
     * @param injector injector used to resolve dependencies and inject members
     */
    public ThreadInfoRemoteDataSourceProvider(Injector injector) {
        this.injector = injector;
    }

    /**
     * Constructs the instance and calls {@code injector.injectMembers} on it.
     *
     * @return the constructed object
     */
    @Override
    public Object get() {
        ThreadInfoRemoteDataSource result = new ThreadInfoRemoteDataSource(injector.getInstance(SummaryAiService.class));
        // Injected members are filled after the constructor finishes, so the constructor must not
        // rely on them.
        injector.injectMembers(result);
        return result;
    }
}
