/*
 * Creates PeopleListPresenter instances through the provider contract. get() fetches twelve
 * dependencies from the injector and passes them straight to the constructor. It then applies
 * member injection to the result and returns it as an Object, so each call produces a new
 * presenter rather than a shared one.
 */
package com.bravebex.evry.presentation.search.tab.people;

import routing.Router;

import android.content.Context;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.users.profile.ProfileInteractor;
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.achevements.congrats.UserMessagePresenter2;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class PeopleListPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public PeopleListPresenterProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Each argument is a separate injector lookup. Whether two presenters share a dependency
        // instance depends on the injector's bindings, not on this class.
        final PeopleListPresenter presenter = new PeopleListPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(Context.class),
                injector.getInstance(ProfileInteractor.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(AuthBravebexInteractor.class),
                injector.getInstance(UserMessagePresenter2.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class),
                injector.getInstance(UserProfileInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(ActionTracker.class)
        );
        // Member injection happens after the constructor returns, so members filled here are not
        // visible to code running inside the constructor.
        injector.injectMembers(presenter);

        return presenter;
    }
}
