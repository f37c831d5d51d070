/*
 * Builds a new MagicChatRemoteDataSource from an Android Context, SummaryAiService and
 * MagicChatApi, taken from the injector in constructor order, then injects its members.
 */
package com.bravebex.evry.ai.magicchat.model;

import javax.inject.Provider;

import android.content.Context;

import api.MagicChatApi;
import api.SummaryAiService;

public class MagicChatRemoteDataSourceProvider implements Provider {

    private final injection.Injector injector;

    public MagicChatRemoteDataSourceProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Context is resolved by class like the other two arguments, so the injector must have a
        // Context binding.
        MagicChatRemoteDataSource dataSource = new MagicChatRemoteDataSource(
                injector.getInstance(Context.class),
                injector.getInstance(SummaryAiService.class),
                injector.getInstance(MagicChatApi.class)
        );
        injector.injectMembers(dataSource);

        return dataSource;
    }
}
