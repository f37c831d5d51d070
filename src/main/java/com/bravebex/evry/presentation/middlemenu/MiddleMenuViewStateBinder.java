package com.bravebex.evry.presentation.middlemenu;

import W.i_2;
import W.m_2;

import Y.a_2;

public class MiddleMenuViewStateBinder extends m_2 {

    @Override
    public a_2<? extends i_2> a() {
        return new MiddleMenuViewState();
    }
}
