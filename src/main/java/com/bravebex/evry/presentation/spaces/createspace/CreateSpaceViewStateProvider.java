/*
 * Supplies the view state for the create-space screen, returning a new, empty CreateSpaceViewState
 * on each call.
 */
package com.bravebex.evry.presentation.spaces.createspace;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CreateSpaceViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CreateSpaceViewState();
    }
}
