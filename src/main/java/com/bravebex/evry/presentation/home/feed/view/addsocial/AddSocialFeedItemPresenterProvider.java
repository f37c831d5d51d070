/*
 * Builds an AddSocialFeedItemPresenter for the javax.inject.Provider contract. get resolves six
 * constructor dependencies from the injector in constructor order: widgets, social platforms,
 * Context, Router, scheduling and error handling. It then runs member injection and returns a new,
 * uncached instance.
 */
package com.bravebex.evry.presentation.home.feed.view.addsocial;

import routing.Router;

import android.content.Context;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.social.platforms.SocialPlatformsInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class AddSocialFeedItemPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public AddSocialFeedItemPresenterProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // These positional arguments must stay in the AddSocialFeedItemPresenter constructor's
        // parameter order.
        final AddSocialFeedItemPresenter instance = new AddSocialFeedItemPresenter(
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(SocialPlatformsInteractor.class),
                injector.getInstance(Context.class),
                injector.getInstance(Router.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Runs after construction, so members filled here are not yet set while the constructor
        // executes.
        injector.injectMembers(instance);
        return instance;
    }
}
