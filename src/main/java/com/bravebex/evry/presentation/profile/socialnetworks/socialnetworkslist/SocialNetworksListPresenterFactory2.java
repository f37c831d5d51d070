package com.bravebex.evry.presentation.profile.socialnetworks.socialnetworkslist;

import P2.p_2;

import app.analytics2.ActionTracker;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class SocialNetworksListPresenterFactory2 implements M3.a_2 {
    /**
     * Set once in the constructor and used for every presenter this factory builds.
     */
    private final o3.a_2 injector;

    public SocialNetworksListPresenterFactory2(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        SocialNetworksListPresenter presenter = new SocialNetworksListPresenter(this.injector.getInstance(p_2.class), this.injector.getInstance(ActionTracker.class), this.injector.getInstance(ScreensInteractor.class), this.injector.getInstance(UserProfileInteractor.class), this.injector.getInstance(SchedulerProvider.class), this.injector.getInstance(ErrorHandler.class));
        this.injector.injectMembers(presenter);
        return presenter;
    }
}
