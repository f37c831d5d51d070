package com.bravebex.evry.ai.subscription.successsubscribe;

import W.i_2;
import W.m_2;

/**
 * Every call to a returns a new SuccessViewState, so no instance is shared.
 */
public class SuccessViewStateProvider extends m_2 {
    @Override
    public Y.a_2<? extends i_2> a() {
        return new SuccessViewState();
    }
}
