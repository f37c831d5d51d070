/*
 * Each get() builds a new ProConsultantRepository around the injector's
 * RecommendedTickersRepository. The injector then fills its injected members, and the instance is
 * returned uncached.
 */
package com.bravebex.evry.ai.proconsultant.model;

import injection.Injector;
import javax.inject.Provider;

public class ProConsultantRepositoryProvider implements Provider {
    private final Injector injector;

    public ProConsultantRepositoryProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final ProConsultantRepository instance = new ProConsultantRepository(injector.getInstance(RecommendedTickersRepository.class));
        injector.injectMembers(instance);
        return instance;
    }
}
