package com.bravebex.evry.presentation.middlemenu.menupanel;

import W.i_2;
import W.m_2;

public class MenuPanelViewStateProvider extends m_2 {
    @Override
    public Y.a_2<? extends i_2> a() {
        // A new view state per call, so no two callers share one.
        return new MenuPanelViewState();
    }
}
