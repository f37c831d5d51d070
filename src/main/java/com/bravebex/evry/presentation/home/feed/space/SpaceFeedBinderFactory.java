package com.bravebex.evry.presentation.home.feed.space;

import W.i_2;
import W.m_2;

import Y.a_2;

import com.bravebex.evry.presentation.home.feed.FeedViewProxy;

public class SpaceFeedBinderFactory extends m_2 {
    @Override
    public a_2<? extends i_2> a() {
        // Each call returns a new FeedViewProxy, the same proxy type the special feed uses.
        return new FeedViewProxy();
    }
}
