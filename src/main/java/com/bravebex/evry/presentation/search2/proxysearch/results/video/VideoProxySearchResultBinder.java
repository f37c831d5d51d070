/*
 * Supplies the view state for video proxy-search results. Each getViewState call creates a new
 * ResultsViewState, which is the same type the text results binder returns.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.video;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.bravebex.evry.presentation.search2.proxysearch.results.ResultsViewState;



public class VideoProxySearchResultBinder extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ResultsViewState();
    }
}
