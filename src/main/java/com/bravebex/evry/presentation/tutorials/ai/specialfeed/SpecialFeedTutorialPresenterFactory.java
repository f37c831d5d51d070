/*
 * Each get call builds a new BasicTutorialPresenter for the special feed tutorial with an
 * ErrorHandler from the injector. It then injects the presenter's members before returning it.
 */
package com.bravebex.evry.presentation.tutorials.ai.specialfeed;

import javax.inject.Provider;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class SpecialFeedTutorialPresenterFactory implements Provider {

    private final injection.Injector injector;

    public SpecialFeedTutorialPresenterFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        BasicTutorialPresenter presenter = new BasicTutorialPresenter(injector.getInstance(ErrorHandler.class));
        injector.injectMembers(presenter);
        return presenter;
    }
}
