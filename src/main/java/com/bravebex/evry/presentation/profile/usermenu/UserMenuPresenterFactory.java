package com.bravebex.evry.presentation.profile.usermenu;

import W.m_2;

/**
 * Each call to a() returns a new UserMenuViewState.
 */
public class UserMenuPresenterFactory extends m_2 {
    @Override
    public Y.a_2<? extends W.i_2> a() {
        return new UserMenuViewState();
    }
}
