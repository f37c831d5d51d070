/*
 * Supplies BrowsingStatsLayout's view state: every getViewState call returns a fresh
 * BrowsingStatsViewState.
 */
package com.bravebex.evry.presentation.epicmeaning;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class BrowsingStatsLayoutViewStateBinder extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BrowsingStatsViewState();
    }
}
