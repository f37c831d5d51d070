package com.bravebex.evry.presentation.textdialog;

import W.m_2;

import Y.a_2;

import W.i_2;

import com.bravebex.evry.presentation.base.ErrorBroadcaster;

public class TextDialogViewStateProvider extends m_2 {

    @Override
    public a_2<? extends i_2> a() {
        // Returns a new ErrorBroadcaster on every call, never a shared instance.
        return new ErrorBroadcaster();
    }

}
