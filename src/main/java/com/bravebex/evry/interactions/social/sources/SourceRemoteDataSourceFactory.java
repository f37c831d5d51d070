/*
 * Builds a SourceRemoteDataSource from the injector's EvryApi and SummaryAiService, a new instance
 * per get() call, member-injected before return; EvryApi is also handed to
 * ResourcesRemoteDataSource.
 */
package com.bravebex.evry.interactions.social.sources;

import javax.inject.Provider;

import api.EvryApi;
import api.SummaryAiService;

public class SourceRemoteDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public SourceRemoteDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        SourceRemoteDataSource source = new SourceRemoteDataSource(this.injector.getInstance(EvryApi.class), this.injector.getInstance(SummaryAiService.class));
        this.injector.injectMembers(source);
        return source;
    }
}
