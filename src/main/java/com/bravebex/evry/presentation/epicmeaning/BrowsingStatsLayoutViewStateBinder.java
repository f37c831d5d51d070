package com.bravebex.evry.presentation.epicmeaning;

import Y.a_2;

import W.i_2;
import W.m_2;

/**
 * Creates a new BrowsingStatsViewState on every call.
 */
public class BrowsingStatsLayoutViewStateBinder extends m_2 {
    @Override
    public a_2<? extends i_2> a() {
        return new BrowsingStatsViewState();
    }
}
