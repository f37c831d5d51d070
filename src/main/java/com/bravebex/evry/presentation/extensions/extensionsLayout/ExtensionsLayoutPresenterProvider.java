/*
 * Builds an ExtensionsLayoutPresenter for the dependency injector. get fetches eight dependencies
 * from the injector (routing, billing, screen navigation, extensions, action tracking, scheduling
 * and error handling), passes them to the constructor in a fixed order, then runs member injection
 * on the result.
 */
package com.bravebex.evry.presentation.extensions.extensionsLayout;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import app.analytics.ActionTracker;

import com.bravebex.evry.appextensions.AppExtensionsInteractor;
import com.bravebex.evry.interactions.billing.BillingInteractor;
import com.bravebex.evry.interactions.billing.BillingManager;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class ExtensionsLayoutPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public ExtensionsLayoutPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // A new presenter is built on every get call, and the argument order here must match the
        // constructor's parameter order.
        ExtensionsLayoutPresenter presenter = new ExtensionsLayoutPresenter(this.injector.getInstance(Router.class), this.injector.getInstance(BillingManager.class), this.injector.getInstance(ScreensInteractor.class), this.injector.getInstance(AppExtensionsInteractor.class), this.injector.getInstance(BillingInteractor.class), this.injector.getInstance(ActionTracker.class), this.injector.getInstance(SchedulerProvider.class), this.injector.getInstance(ErrorHandler.class));
        this.injector.injectMembers(presenter);
        return presenter;
    }
}
