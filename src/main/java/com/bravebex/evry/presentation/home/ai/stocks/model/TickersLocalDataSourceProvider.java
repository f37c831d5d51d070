/*
 * Creates a new TickersLocalDataSource on each get() from the injector's BraveBexDatabase, then
 * lets the injector fill its members before returning it.
 */
package com.bravebex.evry.presentation.home.ai.stocks.model;

import com.bravebex.evry.local.BraveBexDatabase;

import javax.inject.Provider;

import injection.Injector;

public class TickersLocalDataSourceProvider implements Provider {

    private final Injector injector;

    public TickersLocalDataSourceProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        TickersLocalDataSource instance = new TickersLocalDataSource(injector.getInstance(BraveBexDatabase.class));

        injector.injectMembers(instance);

        return instance;
    }
}
