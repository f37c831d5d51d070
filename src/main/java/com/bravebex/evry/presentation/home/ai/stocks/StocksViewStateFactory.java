package com.bravebex.evry.presentation.home.ai.stocks;

import viewstate.MvpViewState;

import registry.MvpView;
import registry.ViewStateProvider;

public class StocksViewStateFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call returns a new StocksViewState, so command queues are not shared.
        return new StocksViewState();
    }
}
