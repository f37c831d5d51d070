package com.bravebex.evry.components.simplesocialbar;

import W.m_2;

import Y.a_2;

/**
 * Each call returns a new SimpleSocialbarViewDispatcher, and no instance is shared.
 */
public class SimpleSocialbarViewStateProvider extends m_2 {
    @Override
    public a_2<? extends W.i_2> a() {
        return new SimpleSocialbarViewDispatcher();
    }
}
