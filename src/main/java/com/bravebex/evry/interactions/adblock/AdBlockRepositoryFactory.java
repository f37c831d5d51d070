/*
 * Creates a new AdBlockRepository on each get() call from the AdBlockLocalDataSource the injector
 * resolves. It then runs member injection on it and returns it as Object.
 */
package com.bravebex.evry.interactions.adblock;

import javax.inject.Provider;

import injection.Injector;

public class AdBlockRepositoryFactory implements Provider {
    private final Injector injector;

    public AdBlockRepositoryFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final AdBlockRepository adBlockRepository = new AdBlockRepository(
                injector.getInstance(AdBlockLocalDataSource.class)
        );
        injector.injectMembers(adBlockRepository);
        return adBlockRepository;
    }
}
