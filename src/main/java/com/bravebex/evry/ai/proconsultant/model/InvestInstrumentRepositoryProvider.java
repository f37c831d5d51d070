/*
 * Assembles an InvestInstrumentRepository from three injector lookups, passed in this constructor
 * order: SummaryApiDataSource, InvestInstrumentLocalDataSource, then SettingsLocalDataSource.
 * Member injection runs on the finished object before it is returned, and each get call makes a
 * new one.
 */
package com.bravebex.evry.ai.proconsultant.model;

import com.bravebex.evry.interactions.settings.SettingsLocalDataSource;

public class InvestInstrumentRepositoryProvider implements javax.inject.Provider {

    private final injection.Injector injector;

    public InvestInstrumentRepositoryProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        InvestInstrumentRepository object = new InvestInstrumentRepository(
                injector.getInstance(SummaryApiDataSource.class),
                injector.getInstance(InvestInstrumentLocalDataSource.class),
                injector.getInstance(SettingsLocalDataSource.class));
        injector.injectMembers(object);
        return object;
    }
}
