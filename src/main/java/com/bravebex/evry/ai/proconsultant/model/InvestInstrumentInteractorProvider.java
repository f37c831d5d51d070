package com.bravebex.evry.ai.proconsultant.model;

/**
 * Builds an InstrumentSearchRepository on the injected InvestInstrumentRepository, and a new one
 * on every get() call.
 */
public class InvestInstrumentInteractorProvider implements M3.a_2 {

    private final o3.a_2 injector;

    public InvestInstrumentInteractorProvider(o3.a_2 injector) {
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
