package com.bravebex.evry.presentation.search2.proxysearch;

import W.i_2;
import W.m_2;

import Y.a_2;

/**
 * Returns a new ProxySearchViewState on every call to a().
 */
public class ProxySearchViewStateProvider extends m_2 {
    @Override
    public a_2<? extends i_2> a() {
        return new ProxySearchViewState();
    }
}
