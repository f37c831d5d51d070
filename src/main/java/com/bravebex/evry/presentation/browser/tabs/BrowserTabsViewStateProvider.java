package com.bravebex.evry.presentation.browser.tabs;

import W.i_2;
import W.m_2;

import Y.a_2;

/**
 * Each call builds a new BrowserTabsViewProxy; none is cached here.
 */
public class BrowserTabsViewStateProvider extends m_2 {
    @Override
    public a_2<? extends i_2> a() {
        return new BrowserTabsViewProxy();
    }
}
