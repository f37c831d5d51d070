/*
 * Creates SocialNetworksListPresenter instances from an injector: get resolves each of the six
 * constructor dependencies by class, builds the presenter and then lets the injector fill its
 * injectable members.
 */
package com.bravebex.evry.presentation.profile.socialnetworks.socialnetworkslist;

import routing.Router;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class SocialNetworksListPresenterFactory2 implements javax.inject.Provider {
    private final injection.Injector injector;

    public SocialNetworksListPresenterFactory2(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Argument order must match the constructor: router, action tracker, screens interactor,
        // profile interactor, scheduler provider, error handler.
        SocialNetworksListPresenter presenter = new SocialNetworksListPresenter(this.injector.getInstance(Router.class), this.injector.getInstance(ActionTracker.class), this.injector.getInstance(ScreensInteractor.class), this.injector.getInstance(UserProfileInteractor.class), this.injector.getInstance(SchedulerProvider.class), this.injector.getInstance(ErrorHandler.class));
        // Member injection runs after the constructor, so injected fields are still unset while
        // the constructor runs.
        this.injector.injectMembers(presenter);
        return presenter;
    }
}
