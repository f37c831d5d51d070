package com.bravebex.evry.presentation.rateapp;

public class RateReportViewStateProvider extends W.m_2 {
    @Override
    public Y.a_2<? extends W.i_2> a() {
        // Returns a new view state on every call.
        return new RateReportViewState();
    }
}
