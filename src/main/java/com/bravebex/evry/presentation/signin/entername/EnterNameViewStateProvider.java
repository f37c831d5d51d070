package com.bravebex.evry.presentation.signin.entername;

import W.i_2;
import W.m_2;

public class EnterNameViewStateProvider extends m_2 {
    @Override
    public Y.a_2<? extends i_2> a() {
        // A new view state is built on every call, so none is shared between callers.
        return new EnterNameViewState();
    }
}
