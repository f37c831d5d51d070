package com.bravebex.evry.presentation.tutorials.search;

import W.i_2;
import W.m_2;

public class SearchTutorialViewStateProvider extends m_2 {
    /**
     * Returns a new SearchTutorialViewImpl on every call, never a shared instance.
     */
    @Override
    public Y.a_2<? extends i_2> a() {
        return new SearchTutorialViewImpl();
    }
}
