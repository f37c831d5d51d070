package com.bravebex.evry.presentation.sources.selectpanel;

import viewstate.MvpViewState;
import registry.MvpView;
import registry.ViewStateProvider;

public class PlatformsWidgetsViewStateProvider extends ViewStateProvider
{
    /**
     * Returns a fresh view state on each call, so none is shared.
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PlatformsWidgetsViewState();
    }
}
