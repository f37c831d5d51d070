package com.bravebex.evry.presentation.home.defaultbrowser;

import W.i_2;
import W.m_2;

import Y.a_2;

public class EnableDefaultBrowserViewStateProvider extends m_2 {

    public EnableDefaultBrowserViewStateProvider() {
    }

    /**
     * Each call returns a new EnableDefaultBrowserViewState, so instances are never shared.
     */
    @Override
    public a_2<? extends i_2> a() {
        return new EnableDefaultBrowserViewState();
    }
}
