package com.bravebex.evry.presentation.browser.tabs;

import W.i_2;
import W.m_2;

import Y.a_2;

public class BrowserTabsPagerViewStateProvider extends m_2 {
    @Override
    public a_2<? extends i_2> a() {
        // Each call builds a new proxy; none is cached here.
        return new BrowserTabsPagerViewProxy();
    }
}
