/*
 * Wraps the WidgetService from the Injector in a new WidgetsRemoteDataSource on every get(),
 * member-injects it and returns it.
 */
package com.bravebex.evry.interactions.social.widgets;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import api.WidgetService;

import injection.Injector;

public class WidgetsRemoteDataSourceFactory implements Provider {

    @NonNull
    private final Injector injector;

    public WidgetsRemoteDataSourceFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The service is fetched from the Injector on each call; this factory keeps no field other
        // than the injector.
        final WidgetsRemoteDataSource remoteDataSource = new WidgetsRemoteDataSource(injector.getInstance(WidgetService.class));
        injector.injectMembers(remoteDataSource);
        return remoteDataSource;
    }
}
