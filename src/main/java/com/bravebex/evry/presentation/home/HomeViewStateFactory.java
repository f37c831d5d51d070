package com.bravebex.evry.presentation.home;

import viewstate.MvpViewState;

import registry.MvpView;
import registry.ViewStateProvider;

public class HomeViewStateFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call returns a new HomeViewState, so queued commands are not shared.
        return new HomeViewState();
    }
}
