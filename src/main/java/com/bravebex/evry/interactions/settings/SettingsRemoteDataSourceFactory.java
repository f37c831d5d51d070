/*
 * Supplies a new SettingsRemoteDataSource per get() call, constructed from the injector's
 * RemoteConfigFetcher and EvryApi.
 */
package com.bravebex.evry.interactions.settings;

import javax.inject.Provider;

import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import api.EvryApi;

import injection.Injector;

public class SettingsRemoteDataSourceFactory implements Provider {
    private final Injector injector;

    public SettingsRemoteDataSourceFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final SettingsRemoteDataSource instance = new SettingsRemoteDataSource(
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(EvryApi.class)
        );
        // Field injection follows construction, so anything the constructor needs must come
        // through its two arguments.
        injector.injectMembers(instance);
        return instance;
    }
}
