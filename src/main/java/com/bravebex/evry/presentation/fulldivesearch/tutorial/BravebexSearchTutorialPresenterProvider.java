/*
 * Creates BravebexSearchTutorialPresenter instances for the injector. get resolves a
 * StartupInteractor, a SchedulerProvider and an ErrorHandler, passes them to the constructor, then
 * runs member injection on the result. Provider is used without a type argument, so get returns
 * Object and callers must cast.
 */
package com.bravebex.evry.presentation.fulldivesearch.tutorial;

import javax.inject.Provider;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import injection.Injector;

public class BravebexSearchTutorialPresenterProvider implements Provider {
    private final Injector injector;

    public BravebexSearchTutorialPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Argument order must match BravebexSearchTutorialPresenter's constructor. Each call
        // fetches the dependencies again and builds a new presenter.
        BravebexSearchTutorialPresenter presenter = new BravebexSearchTutorialPresenter(this.injector.getInstance(StartupInteractor.class), this.injector.getInstance(SchedulerProvider.class), this.injector.getInstance(ErrorHandler.class));
        // Member injection comes after the constructor, so members it sets cannot be used inside
        // the constructor.
        this.injector.injectMembers(presenter);
        return presenter;
    }
}
