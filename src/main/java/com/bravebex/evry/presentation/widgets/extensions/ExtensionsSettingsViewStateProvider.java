package com.bravebex.evry.presentation.widgets.extensions;

/**
 * Returns a new view state on every call, never a shared one.
 */
public class ExtensionsSettingsViewStateProvider extends W.m_2 {

    @Override
    public Y.a_2<? extends W.i_2> a() {
        return new ExtensionsSettingsViewState();
    }
}
