/*
 * Supplies the view state for text proxy-search results. Each getViewState call returns a new
 * ResultsViewState, the same type that the video results binder supplies.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.text;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.bravebex.evry.presentation.search2.proxysearch.results.ResultsViewState;



public class TextProxySearchResultBinder extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ResultsViewState();
    }
}
