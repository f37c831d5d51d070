/*
 * Builds a new RatePresenter on every get call. It asks the stored injector for the six
 * constructor arguments, including an Android Context, in parameter order. It then hands the built
 * presenter to injector.injectMembers and returns it.
 */
package com.bravebex.evry.presentation.rateapp;

import android.content.Context;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.offers.SpecialOffersInteractor;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class RatePresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public RatePresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        RatePresenter presenter = new RatePresenter(
                injector.getInstance(StartupInteractor.class),
                injector.getInstance(SpecialOffersInteractor.class),
                injector.getInstance(routing.Router.class),
                injector.getInstance(Context.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // This has to follow construction because it works on the finished presenter object.
        injector.injectMembers(presenter);
        return presenter;
    }
}
