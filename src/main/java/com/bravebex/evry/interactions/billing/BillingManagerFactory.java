/*
 * Creates a BillingManager wired to Context, BillingInteractor, ScreensInteractor,
 * SettingsInteractor, ActionTracker and SchedulerProvider, all fetched from the Injector. It then
 * member-injects the manager and returns it.
 */
package com.bravebex.evry.interactions.billing;

import javax.inject.Provider;

import android.content.Context;

import app.analytics.ActionTracker;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;

import injection.Injector;

public class BillingManagerFactory implements Provider {
    private final Injector injector;

    public BillingManagerFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // If any of these six lookups throws, the exception propagates out of get() and no
        // BillingManager is built.
        final BillingManager billingManager = new BillingManager(
                injector.getInstance(Context.class),
                injector.getInstance(BillingInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(SchedulerProvider.class)
        );
        // Member injection runs last, once every constructor argument is in place.
        injector.injectMembers(billingManager);
        return billingManager;
    }
}
