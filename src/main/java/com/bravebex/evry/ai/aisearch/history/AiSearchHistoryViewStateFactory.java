package com.bravebex.evry.ai.aisearch.history;

public class AiSearchHistoryViewStateFactory extends W.m_2 {
    @Override
    public Y.a_2<? extends W.i_2> a() {
        // A new view state is returned on every call, so no state is shared between calls.
        return new com.bravebex.evry.ai.aisearch.history.AiSearchHistoryViewState();
    }
}
