package com.bravebex.evry.ai.subscription.gift;

import W.i_2;
import W.m_2;

/**
 * Every call to a returns a new GiftViewState, so no instance is shared.
 */
public class GiftViewStateProvider extends m_2 {
    @Override
    public Y.a_2<? extends i_2> a() {
        return new GiftViewState();
    }
}
