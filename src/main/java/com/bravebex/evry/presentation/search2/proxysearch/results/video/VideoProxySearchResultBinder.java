package com.bravebex.evry.presentation.search2.proxysearch.results.video;

import com.bravebex.evry.presentation.search2.proxysearch.results.ResultsViewState;

import registry.MvpView;
import registry.ViewStateProvider;

import viewstate.MvpViewState;

/**
 * Each call returns a new ResultsViewState, the same class the text results binder uses.
 */
public class VideoProxySearchResultBinder extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> createViewState() {
        return new ResultsViewState();
    }
}
