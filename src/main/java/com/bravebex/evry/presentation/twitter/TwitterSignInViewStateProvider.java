package com.bravebex.evry.presentation.twitter;

import W.i_2;
import W.m_2;

public class TwitterSignInViewStateProvider extends m_2 {
    /**
     * Returns a new TwitterSignInViewImpl on every call, never a shared instance.
     */
    @Override
    public Y.a_2<? extends i_2> a() {
        return new TwitterSignInViewImpl();
    }
}
