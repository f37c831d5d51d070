/*
 * Supplies a ResourcesLocalDataSource built over the injector's BraveBexDatabase, creating a new
 * source on each call and injecting its members before handing it out.
 */
package com.bravebex.evry.interactions.social.resources;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

public class ResourcesLocalDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public ResourcesLocalDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        ResourcesLocalDataSource source = new ResourcesLocalDataSource(this.injector.getInstance(BraveBexDatabase.class));
        this.injector.injectMembers(source);
        return source;
    }
}
