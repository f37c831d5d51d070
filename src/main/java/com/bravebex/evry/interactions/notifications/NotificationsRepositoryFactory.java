package com.bravebex.evry.interactions.notifications;

import M3.a_2;

public class NotificationsRepositoryFactory implements a_2 {

    private final o3.a_2 injector;

    public NotificationsRepositoryFactory(final o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Builds a new NotificationsRepository on every call.
     */
    @Override
    public Object get() {
        // Local source comes first and remote second, in the constructor's order.
        final Object instance = new NotificationsRepository(injector.getInstance(NotificationsLocalDataSource.class), injector.getInstance(NotificationsRemoteDataSource.class));
        injector.injectMembers(instance);
        return instance;
    }
}
