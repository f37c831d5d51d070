package com.bravebex.evry.ai.finwizeuser;

import M3.a_2;

import com.bravebex.evry.interactions.settings.SettingsLocalDataSource;

/**
 * Creates a new FinWizeRepository on every call. Both getInstance calls run before construction,
 * remote source first.
 */
public class FinWizeRepositoryProvider implements a_2 {

    private final o3.a_2 injector;

    public FinWizeRepositoryProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        FinWizeRepository dataSource = new FinWizeRepository(
                injector.getInstance(FinWizeRemoteDataSource.class),
                injector.getInstance(SettingsLocalDataSource.class)
        );
        injector.injectMembers(dataSource);

        return dataSource;
    }
}
