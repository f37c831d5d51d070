/*
 * Builds InvestInstrumentLocalDataSource objects from the injector's BraveBexDatabase. The
 * injector is kept from construction and is consulted again on every get call.
 */
package com.bravebex.evry.ai.proconsultant.model;

import com.bravebex.evry.local.BraveBexDatabase;

public class InvestInstrumentLocalDataSourceProvider implements javax.inject.Provider {

    private final injection.Injector injector;

    public InvestInstrumentLocalDataSourceProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Each call creates a new InvestInstrumentLocalDataSource over the BraveBexDatabase that
        // the injector supplies.
        InvestInstrumentLocalDataSource object = new InvestInstrumentLocalDataSource(
                injector.getInstance(BraveBexDatabase.class));
        // Injected members are filled in only after the constructor has returned, so the
        // constructor cannot rely on them.
        injector.injectMembers(object);
        return object;
    }
}
