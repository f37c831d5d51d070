/*
 * Creates a new EnableDefaultBrowserPresenter on every get(), taking StartupInteractor,
 * SpecialOffersInteractor, SchedulerProvider and ErrorHandler from the injector by type, then has
 * the injector fill its members before returning it.
 */
package com.bravebex.evry.presentation.home.defaultbrowser;

import javax.inject.Provider;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.offers.SpecialOffersInteractor;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import injection.Injector;

public class EnableDefaultBrowserPresenterProvider implements Provider {

    private final Injector injector;

    public EnableDefaultBrowserPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        EnableDefaultBrowserPresenter instance = new EnableDefaultBrowserPresenter(
                injector.getInstance(StartupInteractor.class),
                injector.getInstance(SpecialOffersInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class));

        // Runs after the constructor, so members it fills cannot be used inside the constructor.
        injector.injectMembers(instance);

        return instance;
    }
}
