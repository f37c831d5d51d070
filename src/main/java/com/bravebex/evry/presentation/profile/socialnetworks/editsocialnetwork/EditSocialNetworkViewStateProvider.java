/*
 * Returns a new, empty EditSocialNetworkViewState on every getViewState() call, so no command
 * queue is shared between calls.
 */
package com.bravebex.evry.presentation.profile.socialnetworks.editsocialnetwork;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class EditSocialNetworkViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EditSocialNetworkViewState();
    }
}
