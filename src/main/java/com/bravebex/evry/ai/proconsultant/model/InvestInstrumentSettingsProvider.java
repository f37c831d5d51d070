package com.bravebex.evry.ai.proconsultant.model;

public class InvestInstrumentSettingsProvider implements M3.a_2 {

    private final o3.a_2 injector;

    public InvestInstrumentSettingsProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Returns a new ProConsultantRepository built on RecommendedTickersRepository, not an
        // instrument-settings object.
        ProConsultantRepository object = new ProConsultantRepository(
                injector.getInstance(RecommendedTickersRepository.class));
        injector.injectMembers(object);
        return object;
    }
}
