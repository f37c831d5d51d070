package com.bravebex.evry.presentation.yourcircle;

import W.m_2;

import Y.a_2;

public class YourCircleViewStateProvider extends m_2 {
    @Override
    public a_2<? extends W.i_2> a() {
        // Returns a new view state on every call, so no two callers share one.
        return new YourCircleViewState();
    }
}
