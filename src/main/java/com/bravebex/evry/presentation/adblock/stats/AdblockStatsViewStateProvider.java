package com.bravebex.evry.presentation.adblock.stats;

import W.i_2;
import W.m_2;

/**
 * Each call to a() returns a new AdblockStatsViewState; none is reused.
 */
public class AdblockStatsViewStateProvider extends m_2 {
    @Override
    public Y.a_2<? extends i_2> a() {
        return new AdblockStatsViewState();
    }
}
