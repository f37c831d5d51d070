/*
 * Gives the MVP library a new FeedsProxySearchResultViewState on every getViewState call, so
 * instances never share a command queue.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.feeds;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class FeedsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FeedsProxySearchResultViewState();
    }
}
