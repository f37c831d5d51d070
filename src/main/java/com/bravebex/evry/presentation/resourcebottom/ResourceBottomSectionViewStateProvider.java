package com.bravebex.evry.presentation.resourcebottom;

import W.i_2;
import W.m_2;

public class ResourceBottomSectionViewStateProvider extends m_2 {

    /**
     * Returns a new ResourceBottomSectionViewState on every call rather than a shared instance.
     */
    @Override
    public Y.a_2<? extends i_2> a() {
        return new ResourceBottomSectionViewState();
    }
}
