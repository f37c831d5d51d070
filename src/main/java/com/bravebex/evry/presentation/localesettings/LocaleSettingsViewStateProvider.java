package com.bravebex.evry.presentation.localesettings;

import W.i_2;
import W.m_2;

import Y.a_2;

public class LocaleSettingsViewStateProvider extends m_2 {
    @Override
    public a_2<? extends i_2> a() {
        // Every call returns a new view state; none is shared.
        return new LocaleSettingsViewState();
    }
}
