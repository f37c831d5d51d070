/*
 * Builds a RedeemInteractor from a Context, a RedeemRepository and a ScreensInteractor, all looked
 * up in the injector, then member-injects it.
 */
package com.bravebex.evry.interactions.coins.redeem;

import javax.inject.Provider;

import android.content.Context;

import com.bravebex.evry.navigation.ScreensInteractor;

public class RedeemInteractorFactory implements Provider {
    private final injection.Injector injector;

    public RedeemInteractorFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // RedeemPresenterDependencyFactory is the factory here that builds a RedeemRepository,
        // from RedeemDependencies and a RedeemLocalDataSource.
        RedeemInteractor instance = new RedeemInteractor(
            injector.getInstance(Context.class),
            injector.getInstance(RedeemRepository.class),
            injector.getInstance(ScreensInteractor.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
