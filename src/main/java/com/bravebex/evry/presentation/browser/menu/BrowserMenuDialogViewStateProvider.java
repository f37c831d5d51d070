package com.bravebex.evry.presentation.browser.menu;

public class BrowserMenuDialogViewStateProvider extends W.m_2 {
    @Override
    public Y.a_2<? extends W.i_2> a() {
        // Returns a new BrowserMenuViewProxy on every call.
        return new BrowserMenuViewProxy();
    }
}
