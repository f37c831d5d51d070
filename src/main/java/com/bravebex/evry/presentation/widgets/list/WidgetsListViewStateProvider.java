package com.bravebex.evry.presentation.widgets.list;

import W.i_2;
import W.m_2;

import Y.a_2;

public class WidgetsListViewStateProvider extends m_2 {
    @Override
    public a_2<? extends i_2> a() {
        // Returns a new view state on every call, so no two callers share one.
        return new WidgetsListViewState();
    }
}
