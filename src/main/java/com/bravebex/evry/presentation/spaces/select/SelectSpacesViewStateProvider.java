package com.bravebex.evry.presentation.spaces.select;

import registry.MvpView;
import registry.ViewStateProvider;

import mvpviewstate.MvpViewState;

public class SelectSpacesViewStateProvider extends ViewStateProvider {
    /**
     * Each call returns a fresh view state with no recorded commands.
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SelectSpacesViewState();
    }
}
