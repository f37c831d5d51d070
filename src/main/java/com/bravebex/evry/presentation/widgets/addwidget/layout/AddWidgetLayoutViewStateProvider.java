package com.bravebex.evry.presentation.widgets.addwidget.layout;

public class AddWidgetLayoutViewStateProvider extends W.m_2 {

    /**
     * Returns a new view state on every call, never a shared one.
     */
    @Override
    public Y.a_2<? extends W.i_2> a() {
        return new AddWidgetLayoutViewState();
    }
}
