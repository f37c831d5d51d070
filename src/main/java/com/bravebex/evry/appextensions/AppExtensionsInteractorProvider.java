package com.bravebex.evry.appextensions;

import android.content.Context;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import javax.inject.Provider;
import injection.Injector;

/**
 * Each get call builds a new AppExtensionsInteractor from seven injector lookups.
 */
public class AppExtensionsInteractorProvider implements Provider {
    private final Injector injector;

    /**
     * Creates provider.
     *
     * @param injector injector used to resolve dependencies and inject members
     */
    public AppExtensionsInteractorProvider(Injector injector) {
        this.injector = injector;
    }

    /**
     * Constructs the instance and calls {@code injector.injectMembers} on it.
     *
     * @return the constructed object
     */
    @Override
    public Object get() {
        // The argument order follows the constructor. If any lookup throws, nothing is
        // constructed, and RemoteConfigFetcher is also requested by the local data source
        // provider.
        AppExtensionsInteractor result = new AppExtensionsInteractor(injector.getInstance(Context.class), injector.getInstance(ScreensInteractor.class), injector.getInstance(SettingsInteractor.class), injector.getInstance(AppExtensionsRepository.class), injector.getInstance(SchedulerProvider.class), injector.getInstance(RemoteConfigFetcher.class), injector.getInstance(ActionTracker.class));
        // Members are injected after construction.
        injector.injectMembers(result);
        return result;
    }
}
