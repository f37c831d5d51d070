package com.bravebex.evry.presentation.shareapp;

/**
 * Every a() call returns a new ShareAppBottomSheetViewState, never a shared one.
 */
public class ShareAppViewStateFactory extends W.m_2 {

    @Override
    public Y.a_2<? extends W.i_2> a() {
        return new ShareAppBottomSheetViewState();
    }
}
