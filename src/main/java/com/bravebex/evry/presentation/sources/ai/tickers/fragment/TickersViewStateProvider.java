package com.bravebex.evry.presentation.sources.ai.tickers.fragment;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import tickers.TickerListViewState;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Supplies the view state for the tickers screen, using TickerListViewState from the tickers package.
 */
public class TickersViewStateProvider extends ViewStateProvider {
    /**
     * Each call returns a new instance with its own command history.
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TickerListViewState();
    }
}
