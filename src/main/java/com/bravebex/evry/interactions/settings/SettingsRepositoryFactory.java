/*
 * Supplies a new SettingsRepository per get() call; the injector resolves the local and remote
 * data sources and the RemoteConfigFetcher in argument order before the repository is constructed.
 */
package com.bravebex.evry.interactions.settings;

import javax.inject.Provider;

import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import injection.Injector;

public class SettingsRepositoryFactory implements Provider {
    private final Injector injector;

    public SettingsRepositoryFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final SettingsRepository instance = new SettingsRepository(
                injector.getInstance(SettingsLocalDataSource.class),
                injector.getInstance(SettingsRemoteDataSource.class),
                injector.getInstance(RemoteConfigFetcher.class)
        );
        // Runs after construction, once all three dependencies are already set.
        injector.injectMembers(instance);
        return instance;
    }
}
