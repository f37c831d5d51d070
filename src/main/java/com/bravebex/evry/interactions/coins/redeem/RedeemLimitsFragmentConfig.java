package com.bravebex.evry.interactions.coins.redeem;

public class RedeemLimitsFragmentConfig extends W.m_2 {
    @Override
    public Y.a_2<? extends W.i_2> a() {
        return new com.bravebex.evry.presentation.base.ErrorBroadcaster();
    }
}
