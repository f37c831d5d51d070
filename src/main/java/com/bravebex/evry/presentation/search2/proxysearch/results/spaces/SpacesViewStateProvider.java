/*
 * Hands the MVP library a new SpacesProxySearchResultViewState on every getViewState call, so each
 * one has its own command queue.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.spaces;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SpacesViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SpacesProxySearchResultViewState();
    }
}
