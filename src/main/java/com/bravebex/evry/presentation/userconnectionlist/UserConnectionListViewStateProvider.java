package com.bravebex.evry.presentation.userconnectionlist;

import W.i_2;
import W.m_2;

public class UserConnectionListViewStateProvider extends m_2 {
    /**
     * Returns a new UserConnectionListViewImpl on every call, never a shared instance.
     */
    @Override
    public Y.a_2<? extends i_2> a() {
        return new UserConnectionListViewImpl();
    }
}
