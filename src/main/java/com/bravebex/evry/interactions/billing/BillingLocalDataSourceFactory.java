package com.bravebex.evry.interactions.billing;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

import injection.Injector;

/**
 * Wraps the injected BraveBexDatabase in a new billing local data source on every get() call.
 */
public class BillingLocalDataSourceFactory implements Provider {
    private final Injector injector;

    public BillingLocalDataSourceFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final BillingLocalDataSource billingLocalDataSource = new BillingLocalDataSource(
                injector.getInstance(BraveBexDatabase.class)
        );
        injector.injectMembers(billingLocalDataSource);
        return billingLocalDataSource;
    }
}
