package com.bravebex.evry.interactions.coins.redeem;

import M3.a_2;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class RedeemLimitsPresenterFactory implements a_2 {
    private final o3.a_2 injector;

    public RedeemLimitsPresenterFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The first argument is looked up by the class routing.Router and the second is ErrorHandler; the
        // order matches the constructor.
        RedeemLimitsPresenter instance = new RedeemLimitsPresenter(
            injector.getInstance(routing.Router.class),
            injector.getInstance(ErrorHandler.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
