package com.bravebex.evry.presentation.sources.spaces;

import viewstate.MvpViewState;
import com.bravebex.evry.presentation.base.ErrorBroadcaster;
import registry.MvpView;
import registry.ViewStateProvider;

public class SpacesBaseViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Returns a new ErrorBroadcaster on every call, not a view state class named for this
        // package.
        return new ErrorBroadcaster();
    }
}
