/*
 * Assembles a new MiddleMenuPresenter on each get call from fourteen injector lookups. They are
 * passed by position in the constructor's order, and injectMembers runs on the result before it is
 * returned.
 */
package com.bravebex.evry.presentation.middlemenu;

import javax.inject.Provider;

import routing.Router;

import com.bravebex.evry.interactions.adblock.AdBlockInteractor;
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.offers.OfferInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import nativead.DetailNativeAdManager;
import nativead.ListNativeAdManager;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;
import useractivity.OfferActivityTracker;

public class MiddleMenuPresenterProvider implements Provider {
    private final injection.Injector injector;

    public MiddleMenuPresenterProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Arguments are matched by position, so any change to the presenter constructor's
        // parameter list must be mirrored here in the same order. Router and SettingsInteractor
        // are requested here and also by MiddleMenuInteractorProvider.
        final MiddleMenuPresenter presenter = new MiddleMenuPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(MiddleMenuInteractor.class),
                injector.getInstance(OfferInteractor.class),
                injector.getInstance(AuthBravebexInteractor.class),
                injector.getInstance(UserProfileInteractor.class),
                injector.getInstance(DetailNativeAdManager.class),
                injector.getInstance(ListNativeAdManager.class),
                injector.getInstance(OfferActivityTracker.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(AdBlockInteractor.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );

        // Runs after construction, so members set by injection are not yet available while the
        // constructor body executes.
        injector.injectMembers(presenter);

        // Returned as Object because the raw Provider type is implemented, so callers must cast to
        // MiddleMenuPresenter.
        return presenter;
    }
}
