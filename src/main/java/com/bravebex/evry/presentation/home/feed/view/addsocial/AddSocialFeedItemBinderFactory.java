package com.bravebex.evry.presentation.home.feed.view.addsocial;

import W.i_2;
import W.m_2;

import Y.a_2;

public class AddSocialFeedItemBinderFactory extends m_2 {
    @Override
    public a_2<? extends i_2> a() {
        // Each call returns a new dispatcher, so no instance is shared between calls.
        return new AddSocialFeedItemViewDispatcher();
    }
}
