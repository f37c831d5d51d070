package com.bravebex.evry.presentation.browser.browsermodeselection;

public class BrowserModeSelectionViewStateProvider extends W.m_2 {
    @Override
    public Y.a_2<? extends W.i_2> a() {
        return new BrowserModeSelectionViewState();
    }
}
