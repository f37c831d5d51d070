/*
 * Builds a new OnboardingWelcomePresenter on each get call, pulling fourteen dependencies from the
 * shared Injector and passing them in constructor order, from Router and Context through to
 * ErrorHandler. Member injection by the same injector follows construction, so the presenter is
 * complete only once get returns. The Provider is raw, so get returns Object and callers must cast
 * it.
 */
package com.bravebex.evry.presentation.onboarding.ai.welcome;

import android.content.Context;

import app.core.scheduling.SchedulerProvider;
import injection.Injector;
import routing.Router;

import auth.GoogleSignInProvider;

import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor;
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.notifications.NotificationsInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager;
import com.bravebex.evry.presentation.permissions.PermissionsInteractor;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import app.analytics.ActionTracker;

import javax.inject.Provider;

public class OnboardingWelcomePresenterProvider implements Provider {
    /**
     * Kept for the provider's whole life and consulted afresh on every get call; no presenter is
     * cached here.
     */
    private final Injector injector;

    public OnboardingWelcomePresenterProvider(Injector injector) {
        this.injector = injector;
    }

    // Builds the presenter from the injector's instances, then injects its members.
    @Override
    public Object get() {
        OnboardingWelcomePresenter presenter = new OnboardingWelcomePresenter(injector.getInstance(Router.class), injector.getInstance(Context.class), injector.getInstance(OnboardingFlowManager.class), injector.getInstance(NotificationsInteractor.class), injector.getInstance(GoogleSignInProvider.class), injector.getInstance(PermissionsInteractor.class), injector.getInstance(WizeProfileInteractor.class), injector.getInstance(AuthBravebexInteractor.class), injector.getInstance(SettingsInteractor.class), injector.getInstance(ScreensInteractor.class), injector.getInstance(SchedulerProvider.class), injector.getInstance(ActionTracker.class), injector.getInstance(RemoteConfigFetcher.class), injector.getInstance(ErrorHandler.class));
        // Runs only after the constructor has finished, so any injected members are still unset
        // while the constructor body runs.
        injector.injectMembers(presenter);
        return presenter;
    }
}
