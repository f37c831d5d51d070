package com.bravebex.evry.presentation.widgets.extensions;

import W.i_2;
import W.m_2;

import Y.a_2;

public class HomeWidgetViewStateProvider extends m_2 {
    /**
     * Returns a new view state on every call, so no two callers share one.
     */
    @Override
    public a_2<? extends i_2> a() {
        return new HomeWidgetViewState();
    }
}
