/*
 * Supplies the social networks list's view state: each getViewState call returns a fresh
 * SocialNetworksListViewState, so no call shares state with another.
 */
package com.bravebex.evry.presentation.profile.socialnetworks.socialnetworkslist;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SocialNetworksListPresenterFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SocialNetworksListViewState();
    }
}
