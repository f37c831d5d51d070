package com.bravebex.evry.presentation.moneybrowser;

import W.i_2;
import W.m_2;

public class MoneyBrowserViewStateProvider extends m_2 {
    @Override
    public Y.a_2<? extends i_2> a() {
        // A new view state per call, so no two callers share one.
        return new MoneyBrowserViewState();
    }
}
