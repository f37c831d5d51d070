package com.bravebex.evry.presentation.comments.tutorial;

import Y.a_2;

import W.i_2;
import W.m_2;

import com.bravebex.evry.presentation.base.ErrorBroadcaster;

/**
 * Returns a new ErrorBroadcaster on every call rather than a shared one.
 */
public class ShareFeedbackTutorialViewStateBinder extends m_2 {
    @Override
    public a_2<? extends i_2> a() {
        return new ErrorBroadcaster();
    }
}
