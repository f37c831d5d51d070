/*
 * Supplies the view state for the tickers layout: each getViewState call returns a new
 * TickerListViewState, so calls share no command history.
 */
package com.bravebex.evry.presentation.sources.ai.tickers.layout;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


import tickers.TickerListViewState;

public class TickersLayoutViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TickerListViewState();
    }
}
