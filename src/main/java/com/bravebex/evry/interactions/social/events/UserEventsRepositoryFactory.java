/*
 * Supplies a new UserEventsRepository per get() call; the injector resolves the remote data source
 * first and the local one second, matching the constructor's parameter order.
 */
package com.bravebex.evry.interactions.social.events;

import javax.inject.Provider;

import injection.Injector;

public class UserEventsRepositoryFactory implements Provider {
    private final Injector injector;

    public UserEventsRepositoryFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final UserEventsRepository instance = new UserEventsRepository(
                injector.getInstance(UserEventRemoteDataSource.class),
                injector.getInstance(UserEventLocalDataSource.class)
        );
        // Completes the instance with member injection after construction.
        injector.injectMembers(instance);
        return instance;
    }
}
