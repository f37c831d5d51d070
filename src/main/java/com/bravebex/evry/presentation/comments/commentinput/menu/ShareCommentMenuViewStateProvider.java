package com.bravebex.evry.presentation.comments.commentinput.menu;

import W.m_2;

/**
 * Each call returns a new ShareCommentMenuViewState, so no instance is shared between calls.
 */
public class ShareCommentMenuViewStateProvider extends m_2 {
    @Override
    public Y.a_2<? extends W.i_2> a() {
        return new ShareCommentMenuViewState();
    }
}
