package com.bravebex.evry.interactions.social.resources;

import M3.a_2;

import com.bravebex.evry.local.BraveBexDatabase;

public class ResourcesLocalDataSourceFactory implements a_2 {
    private final o3.a_2 injector;

    public ResourcesLocalDataSourceFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Returns Object rather than ResourcesLocalDataSource, so callers must cast; a new source is
     * built on each call.
     */
    @Override
    public Object get() {
        ResourcesLocalDataSource source = new ResourcesLocalDataSource(this.injector.getInstance(BraveBexDatabase.class));
        this.injector.injectMembers(source);
        return source;
    }
}
