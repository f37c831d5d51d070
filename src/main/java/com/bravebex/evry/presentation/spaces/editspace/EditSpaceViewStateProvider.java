package com.bravebex.evry.presentation.spaces.editspace;

import registry.MvpView;
import registry.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class EditSpaceViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Returns a new view state on every call, so no instance is shared.
        return new EditSpaceViewState();
    }
}
