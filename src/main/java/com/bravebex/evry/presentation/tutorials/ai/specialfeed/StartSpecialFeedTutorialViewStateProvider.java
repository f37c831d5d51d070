package com.bravebex.evry.presentation.tutorials.ai.specialfeed;

import W.m_2;

import Y.a_2;

import W.i_2;

public class StartSpecialFeedTutorialViewStateProvider extends m_2 {

    @Override
    public a_2<? extends i_2> a() {
        // Returns a new StartSpecialFeedViewState. The provider and view state class names differ.
        return new StartSpecialFeedViewState();
    }
}
