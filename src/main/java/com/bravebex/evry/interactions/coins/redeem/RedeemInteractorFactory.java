package com.bravebex.evry.interactions.coins.redeem;

import M3.a_2;

import android.content.Context;

import com.bravebex.evry.navigation.ScreensInteractor;

public class RedeemInteractorFactory implements a_2 {
    private final o3.a_2 injector;

    public RedeemInteractorFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Needs ScreensInteractor from the navigation package besides Context and
        // RedeemRepository; all three are requested in constructor order.
        RedeemInteractor instance = new RedeemInteractor(
            injector.getInstance(Context.class),
            injector.getInstance(RedeemRepository.class),
            injector.getInstance(ScreensInteractor.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
