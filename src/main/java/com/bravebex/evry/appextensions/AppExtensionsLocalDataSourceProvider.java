package com.bravebex.evry.appextensions;

import app.prefs.PreferencesProvider;

import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import javax.inject.Provider;
import injection.Injector;

/**
 * Each get call returns a new AppExtensionsLocalDataSource that reads both preferences and remote
 * config.
 */
public class AppExtensionsLocalDataSourceProvider implements Provider {
    private final Injector injector;

    /**
     * Creates provider.
     *
     * @param injector injector used to resolve dependencies and inject members
     */
    public AppExtensionsLocalDataSourceProvider(Injector injector) {
        this.injector = injector;
    }

    /**
     * Constructs the instance and calls {@code injector.injectMembers} on it.
     *
     * @return the constructed object
     */
    @Override
    public Object get() {
        // PreferencesProvider comes before RemoteConfigFetcher, matching the constructor's
        // parameter order.
        AppExtensionsLocalDataSource result = new AppExtensionsLocalDataSource(injector.getInstance(PreferencesProvider.class), injector.getInstance(RemoteConfigFetcher.class));
        // Injected fields are set only after the constructor returns.
        injector.injectMembers(result);
        return result;
    }
}
