package com.bravebex.evry.presentation.profile.socialnetworks.socialnetworkslist;

import W.m_2;

/**
 * Each call to a() returns a new SocialNetworksListViewState, never a shared one.
 */
public class SocialNetworksListPresenterFactory extends m_2 {
    @Override
    public Y.a_2<? extends W.i_2> a() {
        return new SocialNetworksListViewState();
    }
}
