/*
 * Builds an ActivatePromocodeInteractor from the UserCoinsRepository the injector resolves, then
 * member-injects it.
 */
package com.bravebex.evry.interactions.coins;

import javax.inject.Provider;

public class CoinsInteractorFactory implements Provider {
    private final injection.Injector injector;

    public CoinsInteractorFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Callers receive the instance as Object and must cast it to ActivatePromocodeInteractor.
        ActivatePromocodeInteractor instance = new ActivatePromocodeInteractor(
            injector.getInstance(UserCoinsRepository.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
