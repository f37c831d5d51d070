package com.bravebex.evry.presentation.spaces.ownspaceslist;

import registry.MvpView;
import registry.ViewStateProvider;

import mvpviewstate.MvpViewState;

public class OwnSpacesListViewStateProvider extends ViewStateProvider {
    /**
     * Each call returns a fresh view state with no recorded commands.
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OwnSpacesListViewState();
    }
}
