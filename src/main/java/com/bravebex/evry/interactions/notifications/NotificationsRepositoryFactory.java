/*
 * Composes a NotificationsRepository from the injector's NotificationsLocalDataSource and
 * NotificationsRemoteDataSource, passing local first, then member-injects and returns the new
 * repository on every get() call.
 */
package com.bravebex.evry.interactions.notifications;

import javax.inject.Provider;

public class NotificationsRepositoryFactory implements Provider {

    private final injection.Injector injector;

    public NotificationsRepositoryFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final Object instance = new NotificationsRepository(injector.getInstance(NotificationsLocalDataSource.class), injector.getInstance(NotificationsRemoteDataSource.class));
        injector.injectMembers(instance);
        return instance;
    }
}
