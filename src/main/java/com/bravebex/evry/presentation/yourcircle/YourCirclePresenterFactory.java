package com.bravebex.evry.presentation.yourcircle;

import M3.a_2;

import P2.p_2;

import app.analytics2.ActionTracker;

import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import app.core.scheduling.SchedulerProvider;

public class YourCirclePresenterFactory implements a_2 {
    private final o3.a_2 injector;

    public YourCirclePresenterFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    // Builds the presenter from the scope's dependencies, then injects its members.
    @Override
    public Object get() {
        // Arguments are positional and must match YourCirclePresenter's constructor order, with
        // every dependency fetched again on each call.
        YourCirclePresenter presenter = new YourCirclePresenter(
                injector.getInstance(UserProfileInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(p_2.class),
                injector.getInstance(ErrorHandler.class)
        );

        // Member injection needs the built instance, so it follows construction.
        injector.injectMembers(presenter);
        return presenter;
    }
}
