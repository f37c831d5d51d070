package com.bravebex.evry.presentation.comments.tutorial;

import M3.a_2;

import P2.p_2;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class ShareFeedbackTutorialPresenterProvider implements a_2 {
    private final o3.a_2 injector;

    public ShareFeedbackTutorialPresenterProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Dependencies are fetched in the constructor's parameter order, so reordering them would
        // pass the wrong argument.
        ShareFeedbackPresenter presenter = new ShareFeedbackPresenter(injector.getInstance(p_2.class), injector.getInstance(StartupInteractor.class), injector.getInstance(SchedulerProvider.class), injector.getInstance(ErrorHandler.class));
        // Members are injected only after construction, so constructor code cannot use injected
        // fields.
        injector.injectMembers(presenter);
        return presenter;
    }
}
