/*
 * Each get call creates a new BrowserTutorialPresenter with an ErrorHandler from the injector.
 * injectMembers then runs on the finished presenter before it is returned.
 */
package com.bravebex.evry.presentation.tutorials.ai.browser;

import javax.inject.Provider;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class BrowserTutorialPresenterFactory implements Provider {

    private final injection.Injector injector;

    public BrowserTutorialPresenterFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        BrowserTutorialPresenter presenter = new BrowserTutorialPresenter(injector.getInstance(ErrorHandler.class));
        injector.injectMembers(presenter);
        return presenter;
    }
}
