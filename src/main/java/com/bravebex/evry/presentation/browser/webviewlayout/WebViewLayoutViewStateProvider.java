package com.bravebex.evry.presentation.browser.webviewlayout;

import W.i_2;
import W.m_2;

import Y.a_2;

public class WebViewLayoutViewStateProvider extends m_2 {

    /**
     * Returns a new view state on every call, never a shared one.
     */
    @Override
    public a_2<? extends i_2> a() {
        return new WebViewLayoutViewState();
    }
}
