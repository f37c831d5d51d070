package com.bravebex.evry.presentation.prosubscription.successsubscribe;

import viewstate.MvpViewState;

import registry.MvpView;
import registry.ViewStateProvider;

/**
 * Each call returns a new view state, so no two presenters share one.
 */
public class SuccessSubscribeViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SuccessSubscribeViewState();
    }
}
