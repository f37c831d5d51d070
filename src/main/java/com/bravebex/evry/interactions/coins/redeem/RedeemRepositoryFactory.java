/*
 * Builds a RedeemDependencies object from a Context and the EvryApi, both taken from the injector,
 * then member-injects it.
 */
package com.bravebex.evry.interactions.coins.redeem;

import javax.inject.Provider;

import android.content.Context;

import api.EvryApi;

public class RedeemRepositoryFactory implements Provider {
    private final injection.Injector injector;

    public RedeemRepositoryFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // This is the first argument RedeemRepository takes, ahead of the local data source.
        RedeemDependencies instance = new RedeemDependencies(
            injector.getInstance(Context.class),
            injector.getInstance(EvryApi.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
