/*
 * Supplies a new ProConsultantRepository that wraps the injector's RecommendedTickersRepository.
 * Member injection runs on it before it is returned.
 */
package com.bravebex.evry.ai.proconsultant.model;

public class InvestInstrumentSettingsProvider implements javax.inject.Provider {

    private final injection.Injector injector;

    public InvestInstrumentSettingsProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        ProConsultantRepository object = new ProConsultantRepository(
                injector.getInstance(RecommendedTickersRepository.class));
        injector.injectMembers(object);
        return object;
    }
}
