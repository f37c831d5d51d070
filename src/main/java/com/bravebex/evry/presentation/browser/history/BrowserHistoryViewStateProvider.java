package com.bravebex.evry.presentation.browser.history;

public class BrowserHistoryViewStateProvider extends W.m_2 {
    @Override
    public Y.a_2<? extends W.i_2> a() {
        // Builds a new view state on every call, never a shared instance.
        return new BrowserHistoryViewState();
    }
}
