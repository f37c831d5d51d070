package com.bravebex.evry.presentation.comments.history.comments;

import W.i_2;

public class CommentsHistoryViewStateProvider extends W.m_2 {
    @Override
    public Y.a_2<? extends i_2> a() {
        // Each call returns a new CommentsHistoryViewState; instances are never reused here.
        return new CommentsHistoryViewState();
    }
}
