package com.bravebex.evry.ai.threadinfo;

import com.bravebex.evry.local.BraveBexDatabase;

import javax.inject.Provider;
import injection.Injector;

/**
 * Each get call returns a new ThreadInfoLocalDataSource, built around the BraveBexDatabase from
 * the injector.
 */
public class ThreadInfoLocalDataSourceProvider implements Provider {
    private final Injector injector;

    /**
     * Creates provider.
     *
     * @param injector injector used to resolve dependencies and inject members
     */
    public ThreadInfoLocalDataSourceProvider(Injector injector) {
        this.injector = injector;
    }

    /**
     * Constructs the instance and calls {@code injector.injectMembers} on it.
     *
     * @return the constructed object
     */
    @Override
    public Object get() {
        ThreadInfoLocalDataSource result = new ThreadInfoLocalDataSource(injector.getInstance(BraveBexDatabase.class));
        // Member injection runs after construction, so injected fields are still unset inside the
        // constructor.
        injector.injectMembers(result);
        return result;
    }
}
