package com.bravebex.evry.ai.dashboard;

public class DashboardViewStateFactory extends W.m_2 {
    @Override
    public Y.a_2<? extends W.i_2> a() {
        // Builds a fresh view state on every call.
        return new com.bravebex.evry.ai.dashboard.DashboardViewState();
    }
}
