package com.bravebex.evry.ai.dashboard.notes;

import W.i_2;
import W.m_2;

import Y.a_2;

public class NotesViewStateProvider extends m_2 {

    /**
     * Returns a new NotesViewState on every call, never a shared one.
     */
    @Override
    public a_2<? extends i_2> a() {
        return new NotesViewState();
    }
}
