package com.bravebex.evry.appextensions;

import javax.inject.Provider;
import injection.Injector;

/**
 * Each get call builds a new AppExtensionsRepository over the local data source binding.
 */
public class AppExtensionsRepositoryProvider implements Provider {
    private final Injector injector;

    /**
     * Creates provider.
     *
     * @param injector injector used to resolve dependencies and inject members
     */
    public AppExtensionsRepositoryProvider(Injector injector) {
        this.injector = injector;
    }

    /**
     * Constructs the instance and calls {@code injector.injectMembers} on it.
     *
     * @return the constructed object
     */
    @Override
    public Object get() {
        AppExtensionsRepository result = new AppExtensionsRepository(injector.getInstance(AppExtensionsLocalDataSource.class));
        // Member injection runs after construction, so the constructor cannot use injected fields.
        injector.injectMembers(result);
        return result;
    }
}
