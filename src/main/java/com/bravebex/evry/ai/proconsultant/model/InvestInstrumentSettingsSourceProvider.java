/*
 * Builds a RecommendedTickersRepository from the injector's RemoteDataSource and
 * SettingsLocalDataSource, passed in that constructor order. It then runs member injection on the
 * object and returns it, making a new one on every get call.
 */
package com.bravebex.evry.ai.proconsultant.model;

import com.bravebex.evry.interactions.settings.SettingsLocalDataSource;

public class InvestInstrumentSettingsSourceProvider implements javax.inject.Provider {

    private final injection.Injector injector;

    public InvestInstrumentSettingsSourceProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        RecommendedTickersRepository object = new RecommendedTickersRepository(
                injector.getInstance(RemoteDataSource.class),
                injector.getInstance(SettingsLocalDataSource.class)
        );
        injector.injectMembers(object);
        return object;
    }
}
