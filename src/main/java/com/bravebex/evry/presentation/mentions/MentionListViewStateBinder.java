package com.bravebex.evry.presentation.mentions;

import W.i_2;
import W.m_2;

import Y.a_2;

public class MentionListViewStateBinder extends m_2 {

    @Override
    public a_2<? extends i_2> a() {
        // Each call returns a new MentionListViewState, never a shared one.
        return new MentionListViewState();
    }
}
