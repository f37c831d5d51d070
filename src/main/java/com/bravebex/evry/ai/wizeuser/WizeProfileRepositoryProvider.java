package com.bravebex.evry.ai.wizeuser;

import javax.inject.Provider;
import injection.Injector;

/**
 * Each get call builds a new WizeProfileRepository from the remote and local Wize sources.
 */
public class WizeProfileRepositoryProvider implements Provider {
    private final Injector injector;

    /**
     * Creates provider.
     *
     * @param injector injector used to resolve dependencies and inject members
     */
    public WizeProfileRepositoryProvider(Injector injector) {
        this.injector = injector;
    }

    /**
     * Constructs the instance and calls {@code injector.injectMembers} on it.
     *
     * @return the constructed object
     */
    @Override
    public Object get() {
        // The remote source is requested as WizeRemoteDataSource, so that type must be bound in
        // the injector.
        WizeProfileRepository result = new WizeProfileRepository(injector.getInstance(WizeRemoteDataSource.class), injector.getInstance(WizeProfileLocalDataSource.class));
        injector.injectMembers(result);
        return result;
    }
}
