package com.bravebex.evry.ai.proconsultant.model;

import com.bravebex.evry.interactions.settings.SettingsLocalDataSource;

public class InvestInstrumentSettingsSourceProvider implements M3.a_2 {

    private final o3.a_2 injector;

    public InvestInstrumentSettingsSourceProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Combines the remote source with SettingsLocalDataSource. The ProConsultantRepository
        // provider depends on this type, so both must resolve before it can build.
        RecommendedTickersRepository object = new RecommendedTickersRepository(
                injector.getInstance(RemoteDataSource.class),
                injector.getInstance(SettingsLocalDataSource.class)
        );
        injector.injectMembers(object);
        return object;
    }
}
