/*
 * Hands Moxy a new SpacesListSaveViewState on each call, so each presenter queues its commands in
 * its own view state.
 */
package com.bravebex.evry.presentation.spaces.spaceslistsave;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SpacesListSavePresenterFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SpacesListSaveViewState();
    }
}
