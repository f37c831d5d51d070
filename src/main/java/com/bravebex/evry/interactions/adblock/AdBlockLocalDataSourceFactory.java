/*
 * Builds an AdBlockLocalDataSource from the injected Context and BraveBexDatabase on each get()
 * call. It runs member injection on it before returning it as a plain Object, because the class
 * implements the raw Provider type.
 */
package com.bravebex.evry.interactions.adblock;

import javax.inject.Provider;

import android.content.Context;

import com.bravebex.evry.local.BraveBexDatabase;

import injection.Injector;

public class AdBlockLocalDataSourceFactory implements Provider {
    private final Injector injector;

    public AdBlockLocalDataSourceFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final AdBlockLocalDataSource adBlockLocalDataSource = new AdBlockLocalDataSource(
                injector.getInstance(Context.class),
                injector.getInstance(BraveBexDatabase.class)
        );
        injector.injectMembers(adBlockLocalDataSource);
        return adBlockLocalDataSource;
    }
}
