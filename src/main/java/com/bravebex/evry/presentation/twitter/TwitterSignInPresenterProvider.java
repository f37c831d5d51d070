/*
 * Creates a new Twitter sign-in presenter each time get is called. Seven dependencies come from
 * the injector in the constructor's argument order, and then the injector fills the instance's
 * remaining injectable members. The result is returned as Object because the raw Provider type is
 * implemented.
 */
package com.bravebex.evry.presentation.twitter;

import android.content.Context;

import com.bravebex.evry.interactions.coins.ActivatePromocodeInteractor;
import com.bravebex.evry.interactions.external.twitter.TwitterInteractor;
import com.bravebex.evry.interactions.offers.OfferInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class TwitterSignInPresenterProvider implements javax.inject.Provider {

    private final injection.Injector injector;

    public TwitterSignInPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        TwitterSignInPresenter presenter = new TwitterSignInPresenter(
                injector.getInstance(Context.class),
                injector.getInstance(ErrorHandler.class),
                injector.getInstance(OfferInteractor.class),
                injector.getInstance(TwitterInteractor.class),
                injector.getInstance(ActivatePromocodeInteractor.class),
                injector.getInstance(routing.Router.class),
                injector.getInstance(app.core.scheduling.SchedulerProvider.class)
        );

        // Member injection needs the built instance, so it must follow the constructor.
        injector.injectMembers(presenter);

        return presenter;
    }
}
