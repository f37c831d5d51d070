package com.bravebex.evry.interactions.social.sources;

import M3.a_2;

import com.bravebex.evry.local.BraveBexDatabase;

public class SourceLocalDataSourceFactory implements a_2 {
    private final o3.a_2 injector;

    public SourceLocalDataSourceFactory(o3.a_2 injector) {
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
