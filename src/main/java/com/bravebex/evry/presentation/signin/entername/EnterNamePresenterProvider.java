/*
 * Builds an EnterNamePresenter for dependency injection. get pulls each of the twelve constructor
 * dependencies from the held injector, constructs the presenter, has the injector fill its
 * members, and returns it as a raw Object.
 */
package com.bravebex.evry.presentation.signin.entername;

import routing.Router;

import auth.PhoneAuthManager;

import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.coins.ActivatePromocodeInteractor;
import com.bravebex.evry.interactions.users.avatar.AvatarInteractor;
import com.bravebex.evry.interactions.users.profile.ProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.permissions.PermissionsInteractor;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import app.core.scheduling.SchedulerProvider;

import app.analytics.ActionTracker;

// Builds the presenter from the injector's instances, then injects its members.
public class EnterNamePresenterProvider implements javax.inject.Provider {
    /**
     * Source of every dependency, kept for the provider's lifetime and queried again on each get
     * call.
     */
    private final injection.Injector injector;

    public EnterNamePresenterProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The getInstance calls must stay in the order of EnterNamePresenter's constructor
        // parameters. A new presenter is constructed on every call, so each caller gets a distinct
        // object.
        EnterNamePresenter presenter = new EnterNamePresenter(injector.getInstance(Router.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(ActivatePromocodeInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(AvatarInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(AuthBravebexInteractor.class),
                injector.getInstance(ProfileInteractor.class),
                injector.getInstance(PhoneAuthManager.class),
                injector.getInstance(PermissionsInteractor.class),
                injector.getInstance(ErrorHandler.class));
        // Member injection runs only after the constructor returns, so the constructor cannot rely
        // on anything set here.
        injector.injectMembers(presenter);
        return presenter;
    }
}
