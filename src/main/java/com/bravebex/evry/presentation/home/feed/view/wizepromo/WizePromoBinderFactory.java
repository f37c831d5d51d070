package com.bravebex.evry.presentation.home.feed.view.wizepromo;

import W.i_2;
import W.m_2;

import Y.a_2;

public class WizePromoBinderFactory extends m_2 {
    @Override
    public a_2<? extends i_2> a() {
        // Each call returns a new WizePromoViewDispatcher.
        return new WizePromoViewDispatcher();
    }
}
