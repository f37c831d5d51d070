package com.bravebex.evry.presentation.share;

/**
 * Every a() call returns a new ShareBottomSheetViewState, never a shared one.
 */
public class ShareViewStateFactory extends W.m_2 {

    @Override
    public Y.a_2<? extends W.i_2> a() {
        return new ShareBottomSheetViewState();
    }
}
