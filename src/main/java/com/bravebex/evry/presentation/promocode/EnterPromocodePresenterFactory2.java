/*
 * Creates EnterPromocodePresenter from an injector: get resolves the router, scheduler provider,
 * offer activity tracker and error handler, builds the presenter and then injects its members.
 */
package com.bravebex.evry.presentation.promocode;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.presentation.base.ErrorHandler;

import useractivity.OfferActivityTracker;

public class EnterPromocodePresenterFactory2 implements javax.inject.Provider {
    private final injection.Injector injector;

    public EnterPromocodePresenterFactory2(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        EnterPromocodePresenter presenter = new EnterPromocodePresenter(injector.getInstance(Router.class), injector.getInstance(SchedulerProvider.class), injector.getInstance(OfferActivityTracker.class), injector.getInstance(ErrorHandler.class));
        // Member injection follows construction, so injected fields are empty during the
        // constructor.
        injector.injectMembers(presenter);
        return presenter;
    }
}
