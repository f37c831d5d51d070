package com.bravebex.evry.interactions.coins.redeem;

import javax.inject.Provider;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class RedeemLimitsPresenterFactory implements Provider {
    private final injection.Injector injector;

    public RedeemLimitsPresenterFactory(injection.Injector injector) {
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
