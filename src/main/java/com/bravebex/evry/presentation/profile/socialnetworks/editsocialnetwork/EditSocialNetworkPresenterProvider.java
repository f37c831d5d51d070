/*
 * Builds an EditSocialNetworkPresenter on demand. get() pulls eight dependencies from the injector
 * and passes them in the exact order of the presenter's constructor parameters. It then runs
 * member injection on the new object and returns it, so each call yields a new presenter.
 */
package com.bravebex.evry.presentation.profile.socialnetworks.editsocialnetwork;

import javax.inject.Provider;

import routing.Router;

import com.bravebex.evry.interactions.social.resources.socialnetworks.SocialNetworksInteractor;
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import app.analytics.ActionTracker;

import app.core.scheduling.SchedulerProvider;

import injection.Injector;

public class EditSocialNetworkPresenterProvider implements Provider {

    private final Injector injector;

    public EditSocialNetworkPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        EditSocialNetworkPresenter creator = new EditSocialNetworkPresenter(
            injector.getInstance(Router.class),
            injector.getInstance(UserProfileInteractor.class),
            injector.getInstance(ScreensInteractor.class),
            injector.getInstance(SocialNetworksInteractor.class),
            injector.getInstance(ActionTracker.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(RemoteConfigFetcher.class),
            injector.getInstance(ErrorHandler.class)
        );
        // Must follow construction: anything injected here is still unset while the constructor
        // body runs, so constructor code cannot use it.
        injector.injectMembers(creator);
        return creator;
    }
}
