package com.bravebex.evry.ai.proconsultant.investinstruments.layout;

import W.i_2;
import W.m_2;

import Y.a_2;

public class TicketsViewStateProvider extends m_2 {

    /**
     * Returns a new TicketsViewState on every call, never a shared one.
     */
    @Override
    public a_2<? extends i_2> a() {
        return new TicketsViewState();
    }
}
