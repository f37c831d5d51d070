package com.bravebex.evry.ai.subscription.email;

import W.m_2;

import Y.a_2;

public class EnterEmailDelegate extends m_2 {

    @Override
    public a_2<? extends W.i_2> a() {
        // Every call yields a fresh EnterEmailViewState rather than reusing one.
        return new EnterEmailViewState();
    }
}
