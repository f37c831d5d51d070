/*
 * Creates an AiSummaryRemoteDataSource from the Android Context and the SummaryAiService held by
 * the injector. It then applies member injection and returns the object; every call to get()
 * constructs a separate data source.
 */
package com.bravebex.evry.ai.summary.model;

import android.content.Context;

import api.SummaryAiService;

import injection.Injector;
import javax.inject.Provider;

public class AiSummaryRemoteDataSourceFactory implements Provider {

    private final Injector injector;

    public AiSummaryRemoteDataSourceFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {

        final AiSummaryRemoteDataSource aiSummaryRemoteDataSource = new AiSummaryRemoteDataSource(
                injector.getInstance(Context.class),
                injector.getInstance(SummaryAiService.class)
        );

        // Member injection needs a built object, so it must follow construction; the injector
        // fills any field-injected members here.
        injector.injectMembers(aiSummaryRemoteDataSource);

        return aiSummaryRemoteDataSource;
    }
}
