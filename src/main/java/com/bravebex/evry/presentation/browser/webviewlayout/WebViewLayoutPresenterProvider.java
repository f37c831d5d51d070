/*
 * Builds a new WebViewLayoutPresenter on every get call. It pulls the presenter's fourteen
 * constructor dependencies from the injector given at construction. The arguments are passed by
 * position, so adding, removing or reordering a presenter constructor parameter means editing this
 * list to match, or the call stops compiling or gets a different object of a shared type. The
 * Provider is used raw, so get returns Object and callers cast it.
 */
package com.bravebex.evry.presentation.browser.webviewlayout;

import javax.inject.Provider;

import routing.Router;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.adblock.AdBlockInteractor;
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.auth.AuthSessionState;
import com.bravebex.evry.interactions.browser.readability.ReadabilityInteractor;
import com.bravebex.evry.interactions.browser.webview.WebViewInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.system.ClipboardInteractor;
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.permissions.PermissionsInteractor;

public class WebViewLayoutPresenterProvider implements Provider {

    private final injection.Injector injector;

    public WebViewLayoutPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final WebViewLayoutPresenter presenter = new WebViewLayoutPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(WebViewInteractor.class),
                injector.getInstance(AdBlockInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(AuthBravebexInteractor.class),
                injector.getInstance(ClipboardInteractor.class),
                injector.getInstance(ReadabilityInteractor.class),
                injector.getInstance(PermissionsInteractor.class),
                injector.getInstance(UserProfileInteractor.class),
                injector.getInstance(AuthSessionState.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Member injection happens only after the constructor has returned, so anything it sets is
        // not yet available inside the presenter's constructor.
        injector.injectMembers(presenter);
        return presenter;
    }
}
