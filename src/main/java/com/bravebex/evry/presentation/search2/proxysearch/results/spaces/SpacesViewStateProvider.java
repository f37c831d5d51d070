package com.bravebex.evry.presentation.search2.proxysearch.results.spaces;

import registry.MvpView;
import registry.ViewStateProvider;
import viewstate.MvpViewState;

/**
 * Each call returns a new spaces view state, not a shared one.
 */
public class SpacesViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> createViewState() {
        return new SpacesProxySearchResultViewState();
    }
}
