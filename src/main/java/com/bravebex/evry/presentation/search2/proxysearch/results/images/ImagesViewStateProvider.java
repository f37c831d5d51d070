package com.bravebex.evry.presentation.search2.proxysearch.results.images;

import registry.MvpView;
import registry.ViewStateProvider;
import viewstate.MvpViewState;

import com.bravebex.evry.presentation.search2.proxysearch.results.ResultsViewState;

/**
 * Images reuse the shared ResultsViewState from the parent results package instead of a view state
 * of their own.
 */
public class ImagesViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> createViewState() {
        return new ResultsViewState();
    }
}
