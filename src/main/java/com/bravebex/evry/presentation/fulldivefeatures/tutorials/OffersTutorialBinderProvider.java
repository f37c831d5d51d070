package com.bravebex.evry.presentation.fulldivefeatures.tutorials;

import registry.MvpView;
import registry.ViewStateProvider;

import viewstate.MvpViewState;

/**
 * Each call returns a fresh view state, so none is shared.
 */
public class OffersTutorialBinderProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> createViewState() {
        return new OffersTutorialViewState();
    }
}
