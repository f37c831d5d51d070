package com.bravebex.evry.presentation.browser;

import W.i_2;
import W.m_2;

import Y.a_2;

public class BrowserPresenterBinderOne extends m_2 {
    /**
     * Returns a new BrowserViewProxy on every call, never a shared one.
     */
    @Override
    public a_2<? extends i_2> a() {
        return new BrowserViewProxy();
    }
}
