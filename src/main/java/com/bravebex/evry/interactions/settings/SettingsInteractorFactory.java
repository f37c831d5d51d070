/*
 * Supplies a new SettingsInteractor on every get() call, built from the Context,
 * SettingsRepository, ActionTracker and RemoteConfigFetcher that the injector resolves, in that
 * argument order.
 */
package com.bravebex.evry.interactions.settings;

import javax.inject.Provider;

import android.content.Context;

import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import app.analytics.ActionTracker;

import injection.Injector;

public class SettingsInteractorFactory implements Provider {
    private final Injector injector;

    public SettingsInteractorFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final SettingsInteractor instance = new SettingsInteractor(
                injector.getInstance(Context.class),
                injector.getInstance(SettingsRepository.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(RemoteConfigFetcher.class)
        );
        // Members are injected only after the constructor returns, so the constructor cannot rely
        // on injected fields.
        injector.injectMembers(instance);
        return instance;
    }
}
