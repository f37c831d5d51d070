package com.bravebex.evry.presentation.searchbar;

import registry.MvpView;
import registry.ViewStateProvider;

import viewstate.MvpViewState;

/**
 * Each call returns a new SearchBarViewState.
 */
public class SearchBarViewStateBinder extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> createViewState() {
        return new SearchBarViewState();
    }
}
