/*
 * Hands out a new, empty SocialNetworksViewState on every getViewState() call, so no command queue
 * is shared between calls.
 */
package com.bravebex.evry.presentation.profile.socialnetworks;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SocialNetworksViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SocialNetworksViewState();
    }
}
