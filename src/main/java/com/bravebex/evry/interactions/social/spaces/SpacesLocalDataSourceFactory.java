/*
 * Creates a SpacesLocalDataSource over the BraveBexDatabase that the Injector resolves, then lets
 * the Injector inject its members before returning it as an untyped Object.
 */
package com.bravebex.evry.interactions.social.spaces;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

import injection.Injector;

public class SpacesLocalDataSourceFactory implements Provider {

    @NonNull
    private final Injector injector;

    public SpacesLocalDataSourceFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Each call constructs a new data source; whether the database instance is shared depends
        // on how the Injector binds it.
        final SpacesLocalDataSource localDataSource = new SpacesLocalDataSource(injector.getInstance(BraveBexDatabase.class));
        injector.injectMembers(localDataSource);
        return localDataSource;
    }
}
