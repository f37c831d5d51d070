/*
 * Builds a WidgetsInteractor from five Injector-resolved dependencies: the widgets and settings
 * repositories, the remote config fetcher, a scheduler provider and an Android Context. Each get()
 * call creates a new interactor and runs member injection on it before returning it.
 */
package com.bravebex.evry.interactions.social.widgets;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bravebex.evry.interactions.settings.SettingsRepository;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import javax.inject.Provider;

import app.core.scheduling.SchedulerProvider;

import injection.Injector;

public class WidgetsInteractorFactory implements Provider {

    @NonNull
    private final Injector injector;

    public WidgetsInteractorFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Arguments are positional, so any reordering of these lookups must follow the
        // constructor's parameter order.
        final WidgetsInteractor widgetsInteractor = new WidgetsInteractor(
                injector.getInstance(WidgetsRepository.class),
                injector.getInstance(SettingsRepository.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(Context.class)
        );
        injector.injectMembers(widgetsInteractor);
        return widgetsInteractor;
    }
}
