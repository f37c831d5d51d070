/*
 * Returns a new, empty StocksViewState from every getViewState call, so separate instances never
 * share recorded commands.
 */
package com.bravebex.evry.presentation.home.ai.stocks;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class StocksViewStateFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new StocksViewState();
    }
}
