/*
 * Assembles a new FinWizeRepository from the injector's FinWizeRemoteDataSource and
 * SettingsLocalDataSource, in constructor order, and returns it on each get call.
 */
package com.bravebex.evry.ai.finwizeuser;

import javax.inject.Provider;

import com.bravebex.evry.interactions.settings.SettingsLocalDataSource;

public class FinWizeRepositoryProvider implements Provider {

    private final injection.Injector injector;

    public FinWizeRepositoryProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        FinWizeRepository dataSource = new FinWizeRepository(
                injector.getInstance(FinWizeRemoteDataSource.class),
                injector.getInstance(SettingsLocalDataSource.class)
        );
        // Member injection comes after construction, so fields it fills are unset inside the
        // constructor.
        injector.injectMembers(dataSource);

        return dataSource;
    }
}
