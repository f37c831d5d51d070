package com.bravebex.evry.presentation.widgets;

import W.i_2;
import W.m_2;

public class WidgetsViewStateProvider extends m_2 {
    @Override
    public Y.a_2<? extends i_2> a() {
        // Returns a fresh WidgetsViewState on each call, so no instance is shared.
        return new WidgetsViewState();
    }
}
