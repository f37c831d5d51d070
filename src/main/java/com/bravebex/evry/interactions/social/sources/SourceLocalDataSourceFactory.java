/*
 * Builds a SourceLocalDataSource over the injector's BraveBexDatabase, creating a new instance on
 * each get() call and injecting its members afterwards. ResourcesRepositoryFactory also requests
 * this type.
 */
package com.bravebex.evry.interactions.social.sources;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

public class SourceLocalDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public SourceLocalDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Requests BraveBexDatabase by class, the same dependency type that
        // ResourcesLocalDataSource requests.
        SourceLocalDataSource source = new SourceLocalDataSource(this.injector.getInstance(BraveBexDatabase.class));
        this.injector.injectMembers(source);
        return source;
    }
}
