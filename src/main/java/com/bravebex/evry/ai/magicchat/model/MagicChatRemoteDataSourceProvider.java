package com.bravebex.evry.ai.magicchat.model;

import M3.a_2;

import android.content.Context;

import api.MagicChatApi;
import api.SummaryAiService;

/**
 * Builds a new MagicChatRemoteDataSource on every call from Context, SummaryAiService and
 * MagicChatApi, in that order. Member injection follows construction.
 */
public class MagicChatRemoteDataSourceProvider implements a_2 {

    private final o3.a_2 injector;

    public MagicChatRemoteDataSourceProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        MagicChatRemoteDataSource dataSource = new MagicChatRemoteDataSource(
                injector.getInstance(Context.class),
                injector.getInstance(SummaryAiService.class),
                injector.getInstance(MagicChatApi.class)
        );
        injector.injectMembers(dataSource);

        return dataSource;
    }
}
