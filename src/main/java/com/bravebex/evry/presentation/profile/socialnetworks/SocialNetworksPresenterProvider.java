/*
 * Creates a SocialNetworksPresenter from three injector-supplied dependencies passed in
 * constructor order, then applies member injection to it. Every get() call returns a new
 * presenter.
 */
package com.bravebex.evry.presentation.profile.socialnetworks;

import javax.inject.Provider;

import routing.Router;

import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import injection.Injector;

public class SocialNetworksPresenterProvider implements Provider {

    private final Injector injector;

    public SocialNetworksPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        SocialNetworksPresenter creator = new SocialNetworksPresenter(
            injector.getInstance(Router.class),
            injector.getInstance(ScreensInteractor.class),
            injector.getInstance(ErrorHandler.class)
        );
        // Comes after construction, so members injected here are unset while the constructor runs.
        injector.injectMembers(creator);
        return creator;
    }
}
