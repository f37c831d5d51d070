package com.bravebex.evry.presentation.home.defaultbrowser;

import W.i_2;
import W.m_2;

import Y.a_2;

/**
 * Supplies the view state for DefaultBrowserActivity's presenter.
 */
public class DefaultBrowserViewStateProvider extends m_2 {

    public DefaultBrowserViewStateProvider() {
    }

    /**
     * Each call returns a new DefaultBrowserViewState, so instances are never shared.
     */
    @Override
    public a_2<? extends i_2> a() {
        return new DefaultBrowserViewState();
    }
}
