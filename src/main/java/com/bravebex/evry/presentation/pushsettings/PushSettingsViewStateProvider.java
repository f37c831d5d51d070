package com.bravebex.evry.presentation.pushsettings;

public class PushSettingsViewStateProvider extends W.m_2 {
    @Override
    public Y.a_2<? extends W.i_2> a() {
        // Returns a new view state on every call; nothing is cached here.
        return new PushSettingsViewState();
    }
}
