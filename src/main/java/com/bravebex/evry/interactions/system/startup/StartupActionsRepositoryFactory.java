/*
 * Wraps the StartupActionsLocalDataSource from the Injector in a new StartupActionsRepository,
 * then member-injects it and returns it; only a local source is passed.
 */
package com.bravebex.evry.interactions.system.startup;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import injection.Injector;

public class StartupActionsRepositoryFactory implements Provider {

    @NonNull
    private final Injector injector;

    public StartupActionsRepositoryFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final StartupActionsRepository repository = new StartupActionsRepository(
                injector.getInstance(StartupActionsLocalDataSource.class)
        );
        // Member injection runs only after construction completes.
        injector.injectMembers(repository);
        return repository;
    }
}
