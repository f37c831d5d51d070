package com.bravebex.evry.presentation.sources.bycategory;

import W.i_2;
import W.m_2;

public class SourcesViewStateProvider extends m_2 {
    @Override
    public Y.a_2<? extends i_2> a() {
        // A new SourcesViewState on every call. Nothing is reused.
        return new SourcesViewState();
    }
}
