/*
 * Combines the WidgetsLocalDataSource and WidgetsRemoteDataSource resolved by the Injector into a
 * new WidgetsRepository, which is then member-injected and returned.
 */
package com.bravebex.evry.interactions.social.widgets;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import injection.Injector;

public class WidgetsRepositoryFactory implements Provider {

    @NonNull
    private final Injector injector;

    public WidgetsRepositoryFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Constructor arguments are positional: the local data source goes first, the remote one
        // second.
        final WidgetsRepository repository = new WidgetsRepository(
                injector.getInstance(WidgetsLocalDataSource.class),
                injector.getInstance(WidgetsRemoteDataSource.class)
        );
        injector.injectMembers(repository);
        return repository;
    }
}
