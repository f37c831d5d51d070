package com.bravebex.evry.interactions.coins.redeem;

import M3.a_2;

import android.content.Context;

import api.EvryApi;

public class RedeemRepositoryFactory implements a_2 {
    private final o3.a_2 injector;

    public RedeemRepositoryFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Builds RedeemDependencies, not a repository, from Context and EvryApi;
        // RedeemPresenterDependencyFactory then feeds it into RedeemRepository.
        RedeemDependencies instance = new RedeemDependencies(
            injector.getInstance(Context.class),
            injector.getInstance(EvryApi.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
