package com.bravebex.evry.presentation.events;

import registry.MvpView;
import registry.ViewStateProvider;

import viewstate.MvpViewState;

/**
 * Each call returns a new view state with no queued commands.
 */
public class UserEventsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new UserEventsViewState();
    }
}
