package com.bravebex.evry.presentation.sources.ai.tickers.layout;

import W.i_2;
import W.m_2;

import Y.a_2;

import tickers.TickerListViewState;

public class TickersLayoutViewStateProvider extends m_2 {
    @Override
    public a_2<? extends i_2> a() {
        // Every call returns a new TickerListViewState. No instance is shared.
        return new TickerListViewState();
    }
}
