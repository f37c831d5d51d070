/*
 * Supplies a new SettingsLocalDataSource per get() call, wired to the injector's
 * PreferencesProvider, RemoteConfigFetcher and GlobalSettings, then completed by member injection.
 */
package com.bravebex.evry.interactions.settings;

import javax.inject.Provider;

import com.bravebex.evry.model.local.settings.GlobalSettings;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import app.prefs.PreferencesProvider;

import injection.Injector;

public class SettingsLocalDataSourceFactory implements Provider {
    private final Injector injector;

    public SettingsLocalDataSourceFactory(final Injector injector) {
        this.injector = injector;
    }

    /**
     * Returns Object because the Provider is raw, so callers must cast the result to
     * SettingsLocalDataSource.
     */
    @Override
    public Object get() {
        final SettingsLocalDataSource instance = new SettingsLocalDataSource(
                injector.getInstance(PreferencesProvider.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(GlobalSettings.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
