/*
 * Creates a new UserCoinsRemoteDataSource on every get(), passing the EvryApi that the injector
 * resolves to its constructor.
 */
package com.bravebex.evry.interactions.coins;

import api.EvryApi;
import injection.Injector;
import javax.inject.Provider;

public class CoinsRemoteDataSourceFactory implements Provider {
    private final Injector injector;

    public CoinsRemoteDataSourceFactory(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final UserCoinsRemoteDataSource instance = new UserCoinsRemoteDataSource(injector.getInstance(EvryApi.class));
        // Member injection runs only after construction, so injected fields are still unset while
        // the constructor runs.
        injector.injectMembers(instance);
        return instance;
    }
}
