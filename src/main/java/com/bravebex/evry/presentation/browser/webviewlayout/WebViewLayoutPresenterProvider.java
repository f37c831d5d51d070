package com.bravebex.evry.presentation.browser.webviewlayout;

import M3.a_2;

import P2.p_2;

import app.analytics2.ActionTracker;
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

/**
 * Builds a new WebViewLayoutPresenter on every get(); nothing is cached between calls.
 */
public class WebViewLayoutPresenterProvider implements a_2 {

    private final o3.a_2 injector;

    public WebViewLayoutPresenterProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The arguments must stay in the presenter constructor's parameter order. Each lookup
        // passes only a class, so reordering same-typed parameters would silently swap them.
        final WebViewLayoutPresenter presenter = new WebViewLayoutPresenter(
                injector.getInstance(p_2.class),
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
        // Member injection runs only after the constructor returns, so fields it fills are still
        // unset while the constructor runs.
        injector.injectMembers(presenter);
        return presenter;
    }
}
