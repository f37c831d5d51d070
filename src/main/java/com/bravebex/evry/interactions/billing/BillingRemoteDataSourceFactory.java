/*
 * Builds a BillingRemoteDataSource from the injected EvryApi and SummaryAiService, passed in that
 * order. It then applies member injection and returns the new instance as a plain Object.
 */
package com.bravebex.evry.interactions.billing;

import javax.inject.Provider;

import api.EvryApi;
import api.SummaryAiService;

import injection.Injector;

public class BillingRemoteDataSourceFactory implements Provider {
    private final Injector injector;

    public BillingRemoteDataSourceFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final BillingRemoteDataSource billingRemoteDataSource = new BillingRemoteDataSource(
                injector.getInstance(EvryApi.class),
                injector.getInstance(SummaryAiService.class)
        );
        injector.injectMembers(billingRemoteDataSource);
        return billingRemoteDataSource;
    }
}
