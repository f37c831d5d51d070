/*
 * Creates a new connection list presenter on every get call. Eleven dependencies, among them the
 * presenter type UserMessagePresenter2, are taken from the injector in the constructor's argument
 * order. The injector then fills the instance's remaining injectable members, and the presenter is
 * returned as Object because the raw Provider type is implemented.
 */
package com.bravebex.evry.presentation.userconnectionlist;

import android.content.Context;

import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.users.profile.ProfileInteractor;
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.achevements.congrats.UserMessagePresenter2;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class UserConnectionListPresenterProvider implements javax.inject.Provider {

    /**
     * Source of every dependency; held for the provider's lifetime and used again on each get.
     */
    private final injection.Injector injector;

    public UserConnectionListPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        UserConnectionListPresenter presenter = new UserConnectionListPresenter(
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(routing.Router.class),
                injector.getInstance(Context.class),
                injector.getInstance(UserProfileInteractor.class),
                injector.getInstance(ProfileInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(AuthBravebexInteractor.class),
                injector.getInstance(UserMessagePresenter2.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(app.core.scheduling.SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );

        // Member injection needs the built instance, so it can only follow the constructor call.
        injector.injectMembers(presenter);

        return presenter;
    }
}
