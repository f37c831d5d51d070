package com.bravebex.evry.presentation.promocode;

import W.m_2;

/**
 * Each call to a() returns a new SendPromocodeViewState.
 */
public class SendPromocodePresenterFactory extends m_2 {
    @Override
    public Y.a_2<? extends W.i_2> a() {
        return new SendPromocodeViewState();
    }
}
