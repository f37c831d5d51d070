package com.bravebex.evry.presentation.extensions.subscription;

import registry.MvpView;
import registry.ViewStateProvider;

import viewstate.MvpViewState;

/**
 * Each call returns a fresh view state, so none is shared.
 */
public class ProSubscriptionBinderProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> createViewState() {
        return new ProSubscriptionViewState();
    }
}
