/*
 * Provides an ExtensionsSettingsPresenter built from nine injector lookups. These cover routing,
 * action tracking, billing, screen navigation, app extensions, settings, scheduling and error
 * handling. The lookups are passed in the constructor's parameter order. After construction
 * injectMembers fills any injected fields, and each get call returns a new presenter.
 */
package com.bravebex.evry.presentation.widgets.extensions;

import com.bravebex.evry.appextensions.AppExtensionsInteractor;
import com.bravebex.evry.interactions.billing.BillingInteractor;
import com.bravebex.evry.interactions.billing.BillingManager;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import app.analytics.ActionTracker;
import routing.Router;
import app.core.scheduling.SchedulerProvider;

public class ExtensionsSettingsPresenterFactory implements javax.inject.Provider {
    private final injection.Injector injector;

    public ExtensionsSettingsPresenterFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        ExtensionsSettingsPresenter presenter = new ExtensionsSettingsPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(BillingManager.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(AppExtensionsInteractor.class),
                injector.getInstance(BillingInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // This runs only after the constructor returns, so member-injected fields are still unset
        // while the constructor body runs.
        injector.injectMembers(presenter);
        return presenter;
    }
}
