package com.bravebex.evry.ai.threadinfo;

import javax.inject.Provider;
import injection.Injector;

/**
 * Each get call builds a new ThreadInfoRepository that combines the remote and local thread-info
 * sources.
 */
public class ThreadInfoRepositoryProvider implements Provider {
    private final Injector injector;

    /**
     * Creates provider.
     *
     * @param injector injector used to resolve dependencies and inject members
     */
    public ThreadInfoRepositoryProvider(Injector injector) {
        this.injector = injector;
    }

    /**
     * Constructs the instance and calls {@code injector.injectMembers} on it.
     *
     * @return the constructed object
     */
    @Override
    public Object get() {
        // The remote source is looked up first, then the local one, matching the constructor's
        // parameter order.
        ThreadInfoRepository result = new ThreadInfoRepository(injector.getInstance(ThreadInfoRemoteDataSource.class), injector.getInstance(ThreadInfoLocalDataSource.class));
        injector.injectMembers(result);
        return result;
    }
}
