package com.bravebex.evry.ai.dashboard.aithreads;

public class AiThreadsViewStateFactory extends W.m_2 {
    @Override
    public Y.a_2<? extends W.i_2> a() {
        // A new instance is created for each call.
        return new com.bravebex.evry.ai.dashboard.aithreads.AiThreadsViewState();
    }
}
