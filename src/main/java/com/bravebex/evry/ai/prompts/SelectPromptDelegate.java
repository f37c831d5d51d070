package com.bravebex.evry.ai.prompts;

import W.i_2;
import W.m_2;

import Y.a_2;

public class SelectPromptDelegate extends m_2 {

    @Override
    public a_2<? extends i_2> a() {
        // Returns a new SelectPromptViewState on every call instead of a shared one.
        return new SelectPromptViewState();
    }
}
