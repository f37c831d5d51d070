package com.bravebex.evry.presentation.profile.socialnetworks;

import registry.MvpView;
import registry.ViewStateProvider;
import viewstate.MvpViewState;

/**
 * Returns a new SocialNetworksViewState per call; no instance is shared.
 */
public class SocialNetworksViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SocialNetworksViewState();
    }
}
