package com.bravebex.evry.interactions.social.resources.opengraph;

import M3.a_2;

import android.content.Context;

import app.prefs.PreferencesProvider;

public class OpenGraphLocalDataSourceFactory implements a_2 {
    private final o3.a_2 injector;

    public OpenGraphLocalDataSourceFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Context and PreferencesProvider are resolved per call; a new local source is created
        // even if one already exists.
        OpenGraphLocalDataSource source = new OpenGraphLocalDataSource(this.injector.getInstance(Context.class), this.injector.getInstance(PreferencesProvider.class));
        this.injector.injectMembers(source);
        return source;
    }
}
