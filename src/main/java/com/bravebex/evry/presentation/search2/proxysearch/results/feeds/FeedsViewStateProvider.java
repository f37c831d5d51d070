package com.bravebex.evry.presentation.search2.proxysearch.results.feeds;

import registry.MvpView;
import registry.ViewStateProvider;
import viewstate.MvpViewState;

/**
 * Each call returns a new view state, so no two callers share one.
 */
public class FeedsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> createViewState() {
        return new FeedsProxySearchResultViewState();
    }
}
