/*
 * Creates SettingsPresenter instances on demand. get() asks the Injector for each of the sixteen
 * constructor dependencies, from the Android Context through the ErrorHandler, and builds the
 * presenter. It then has the injector fill the presenter's injectable members. No instance is
 * kept, so every get() yields a new presenter whose dependencies are resolved at that moment.
 */
package com.bravebex.evry.presentation.settings;

import javax.inject.Provider;
import injection.Injector;
import routing.Router;
import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;
import search.SearchEngineInteractor;

import android.content.Context;

import com.bravebex.evry.interactions.adblock.AdBlockInteractor;
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.billing.BillingInteractor;
import com.bravebex.evry.interactions.browser.cookies.CookieInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.interactions.users.avatar.AvatarInteractor;
import com.bravebex.evry.interactions.users.profile.ProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class SettingsPresenterProvider implements Provider {
    /**
     * Set once in the constructor and used for every lookup; a null injector would fail only on
     * the first get(), not at construction.
     */
    private final Injector injector;

    public SettingsPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Arguments are positional and must follow the SettingsPresenter constructor's parameter
        // order; adding a dependency there needs a matching lookup here.
        SettingsPresenter settingsPresenter = new SettingsPresenter(
                this.injector.getInstance(Context.class),
                this.injector.getInstance(Router.class),
                this.injector.getInstance(AvatarInteractor.class),
                this.injector.getInstance(ScreensInteractor.class),
                this.injector.getInstance(AdBlockInteractor.class),
                this.injector.getInstance(CookieInteractor.class),
                this.injector.getInstance(BillingInteractor.class),
                this.injector.getInstance(ProfileInteractor.class),
                this.injector.getInstance(AuthBravebexInteractor.class),
                this.injector.getInstance(SettingsInteractor.class),
                this.injector.getInstance(SearchEngineInteractor.class),
                this.injector.getInstance(StartupInteractor.class),
                this.injector.getInstance(SchedulerProvider.class),
                this.injector.getInstance(ActionTracker.class),
                this.injector.getInstance(RemoteConfigFetcher.class),
                this.injector.getInstance(ErrorHandler.class));
        // Runs after the constructor has returned, so the constructor cannot depend on members
        // filled in at this step.
        this.injector.injectMembers(settingsPresenter);
        return settingsPresenter;
    }
}
