package com.bravebex.evry.presentation.sources.ai.topics;

import W.i_2;
import W.m_2;

import Y.a_2;

public class TopicSourcesListViewStateProvider extends m_2 {
    @Override
    public a_2<? extends i_2> a() {
        // Each call returns a new view state. None is cached.
        return new TopicSourcesListViewState();
    }
}
