package com.bravebex.evry.presentation.tutorials.ai.specialfeed;

import M3.a_2;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class SpecialFeedTutorialPresenterFactory implements a_2 {

    private final o3.a_2 injector;

    public SpecialFeedTutorialPresenterFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Builds BasicTutorialPresenter, the type that SpecialFeedTutorialPresenterBinder binds.
        // Members are injected before the presenter is returned.
        BasicTutorialPresenter presenter = new BasicTutorialPresenter(injector.getInstance(ErrorHandler.class));
        injector.injectMembers(presenter);
        return presenter;
    }
}
