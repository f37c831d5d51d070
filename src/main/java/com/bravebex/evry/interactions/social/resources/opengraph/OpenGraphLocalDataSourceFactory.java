/*
 * Builds an OpenGraphLocalDataSource from the Android Context and a PreferencesProvider, both
 * looked up by class in the injector, and member-injects each new instance before returning it.
 */
package com.bravebex.evry.interactions.social.resources.opengraph;

import javax.inject.Provider;

import android.content.Context;

import app.prefs.PreferencesProvider;

public class OpenGraphLocalDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public OpenGraphLocalDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        OpenGraphLocalDataSource source = new OpenGraphLocalDataSource(this.injector.getInstance(Context.class), this.injector.getInstance(PreferencesProvider.class));
        this.injector.injectMembers(source);
        return source;
    }
}
