package com.bravebex.evry.presentation.search2.proxysearch.results.text;

import com.bravebex.evry.presentation.search2.proxysearch.results.ResultsViewState;

import registry.MvpView;
import registry.ViewStateProvider;

import viewstate.MvpViewState;

/**
 * Each call returns a new ResultsViewState. The video results binder uses the same view state
 * class.
 */
public class TextProxySearchResultBinder extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> createViewState() {
        return new ResultsViewState();
    }
}
