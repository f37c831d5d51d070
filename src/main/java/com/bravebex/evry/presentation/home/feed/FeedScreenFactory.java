package com.bravebex.evry.presentation.home.feed;

import W.i_2;
import W.m_2;

public class FeedScreenFactory extends m_2 {
    @Override
    public Y.a_2<? extends i_2> a() {
        // Every call returns a new FeedViewProxy, so callers never share one proxy instance.
        return new FeedViewProxy();
    }
}
