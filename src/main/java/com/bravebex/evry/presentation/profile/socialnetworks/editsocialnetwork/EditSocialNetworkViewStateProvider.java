package com.bravebex.evry.presentation.profile.socialnetworks.editsocialnetwork;

import registry.MvpView;
import registry.ViewStateProvider;
import viewstate.MvpViewState;

/**
 * Each call returns a new EditSocialNetworkViewState; nothing is reused.
 */
public class EditSocialNetworkViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EditSocialNetworkViewState();
    }
}
