package com.bravebex.evry.presentation.adblock.whitelist;

import W.i_2;
import W.m_2;

/**
 * Each call to a() returns a new WhiteListedDomainsViewState.
 */
public class WhiteListedDomainsViewStateProvider extends m_2 {
    @Override
    public Y.a_2<? extends i_2> a() {
        return new WhiteListedDomainsViewState();
    }
}
