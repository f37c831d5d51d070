package com.bravebex.evry.interactions.social.sources;

import M3.a_2;

import api.EvryApi;
import api.SummaryAiService;

public class SourceRemoteDataSourceFactory implements a_2 {
    private final o3.a_2 injector;

    public SourceRemoteDataSourceFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Needs both EvryApi and SummaryAiService; they are fetched left to right before the
        // constructor runs.
        SourceRemoteDataSource source = new SourceRemoteDataSource(this.injector.getInstance(EvryApi.class), this.injector.getInstance(SummaryAiService.class));
        this.injector.injectMembers(source);
        return source;
    }
}
