/*
 * Builds a NetworkConnectivityMonitor from a ReceiverRegistrar and the Android ConnectivityManager
 * resolved by the Injector; get() constructs it, runs member injection and returns it.
 */
package com.bravebex.evry.interactions.system;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import android.net.ConnectivityManager;

import app.background.ReceiverRegistrar;

import injection.Injector;

public class NetworkStateInteractorFactory implements Provider {

    @NonNull
    private final Injector injector;

    public NetworkStateInteractorFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The object produced is a NetworkConnectivityMonitor, which the Injector receives from
        // this Provider as an untyped Object.
        final NetworkConnectivityMonitor monitor = new NetworkConnectivityMonitor(
                injector.getInstance(ReceiverRegistrar.class),
                injector.getInstance(ConnectivityManager.class)
        );
        injector.injectMembers(monitor);
        return monitor;
    }
}
