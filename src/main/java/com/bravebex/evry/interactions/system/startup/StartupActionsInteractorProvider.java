/*
 * Creates a fresh StartupActionsInteractor on each get(), with the StartupActionsRepository and
 * the RemoteConfigFetcher that the injector resolves passed as constructor arguments in that
 * order.
 */
package com.bravebex.evry.interactions.system.startup;

import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import injection.Injector;
import javax.inject.Provider;

public class StartupActionsInteractorProvider implements Provider {
    private final Injector injector;

    public StartupActionsInteractorProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final StartupActionsInteractor instance = new StartupActionsInteractor(
                injector.getInstance(StartupActionsRepository.class),
                injector.getInstance(RemoteConfigFetcher.class)
        );
        // Member-injected fields are filled only after the constructor has run, so the constructor
        // cannot rely on them.
        injector.injectMembers(instance);
        return instance;
    }
}
