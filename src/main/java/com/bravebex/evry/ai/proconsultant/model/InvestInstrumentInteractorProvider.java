/*
 * Supplies a new InstrumentSearchRepository built around the injector's
 * InvestInstrumentRepository. The injector then fills the object's injectable members before it is
 * handed back.
 */
package com.bravebex.evry.ai.proconsultant.model;

public class InvestInstrumentInteractorProvider implements javax.inject.Provider {

    private final injection.Injector injector;

    public InvestInstrumentInteractorProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        InstrumentSearchRepository object = new InstrumentSearchRepository(
                injector.getInstance(InvestInstrumentRepository.class));
        injector.injectMembers(object);
        return object;
    }
}
