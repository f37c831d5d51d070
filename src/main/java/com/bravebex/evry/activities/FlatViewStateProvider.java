package com.bravebex.evry.activities;

import registry.MvpView;
import registry.ViewStateProvider;
import viewstate.MvpViewState;

public class FlatViewStateProvider extends ViewStateProvider {
    public FlatViewStateProvider() {
    }

    @Override
    public MvpViewState<? extends MvpView> createViewState() {
        // Every call returns a fresh dispatcher, so no state is shared between calls.
        return new FlatViewErrorDispatcher();
    }
}
