package com.bravebex.evry.interactions.browser.readability;

import M3.a_2;

public class ReadabilityRepositoryFactory implements a_2 {
    private final o3.a_2 injector;

    public ReadabilityRepositoryFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Local source first, remote second, matching the constructor; both are requested from the
        // injector on every call.
        ReadabilityRepository instance = new ReadabilityRepository(
            injector.getInstance(ReadabilityLocalDataSource.class),
            injector.getInstance(ReadabilityRemoteDataSource.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
