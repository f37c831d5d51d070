/*
 * Gives the framework a new AdblockStatsViewState on each getViewState call, so no two callers
 * share recorded commands.
 */
package com.bravebex.evry.presentation.adblock.stats;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AdblockStatsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AdblockStatsViewState();
    }
}
