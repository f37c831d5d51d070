/*
 * Creates a LocationRepository around the Google Play services FusedLocationProviderClient and
 * SettingsClient, both resolved by the Injector, then member-injects it and returns it.
 */
package com.bravebex.evry.interactions.system;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;

import injection.Injector;

public class LocationRepositoryFactory implements Provider {

    @NonNull
    private final Injector injector;

    public LocationRepositoryFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Both location clients must be bound in the Injector, because this factory does not
        // create them itself.
        final LocationRepository repository = new LocationRepository(
                injector.getInstance(FusedLocationProviderClient.class),
                injector.getInstance(SettingsClient.class)
        );
        injector.injectMembers(repository);
        return repository;
    }
}
