package com.bravebex.evry.interactions.coins;

import M3.a_2;

public class CoinsInteractorFactory implements a_2 {
    private final o3.a_2 injector;

    public CoinsInteractorFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Builds an ActivatePromocodeInteractor, whose sole dependency is UserCoinsRepository;
        // each call returns a new one.
        ActivatePromocodeInteractor instance = new ActivatePromocodeInteractor(
            injector.getInstance(UserCoinsRepository.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
