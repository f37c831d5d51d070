package com.bravebex.evry.presentation.search2;

import registry.ViewStateProvider;
import viewstate.MvpViewState;
import registry.MvpView;

/**
 * Each call returns a new SearchViewState, so recorded view commands are never shared between
 * callers.
 */
public class SearchViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SearchViewState();
    }
}
