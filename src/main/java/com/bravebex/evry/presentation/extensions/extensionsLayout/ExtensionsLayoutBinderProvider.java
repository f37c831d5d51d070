package com.bravebex.evry.presentation.extensions.extensionsLayout;

import W.i_2;
import W.m_2;

import Y.a_2;

public class ExtensionsLayoutBinderProvider extends m_2 {
    @Override
    public a_2<? extends i_2> a() {
        // Returns a new view state on every call, so instances are never shared.
        return new ExtensionsLayoutViewState();
    }
}
