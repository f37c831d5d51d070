package com.bravebex.evry.presentation.tutorials.ai.browser;

import M3.a_2;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class BrowserTutorialPresenterFactory implements a_2 {

    private final o3.a_2 injector;

    public BrowserTutorialPresenterFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        BrowserTutorialPresenter presenter = new BrowserTutorialPresenter(injector.getInstance(ErrorHandler.class));
        // Member injection runs after construction, so fields are set before the presenter is
        // returned.
        injector.injectMembers(presenter);
        return presenter;
    }
}
