package com.bravebex.evry.presentation.comments.datefilter;

import W.i_2;
import W.m_2;

import Y.a_2;

import com.bravebex.evry.presentation.base.ErrorBroadcaster;

public class FilterDialogViewStateProvider extends m_2 {
    @Override
    public a_2<? extends i_2> a() {
        // Each call returns a new ErrorBroadcaster, which serves as this dialog's view state.
        return new ErrorBroadcaster();
    }
}
