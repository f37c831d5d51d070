package com.bravebex.evry.presentation.events.pages;

import registry.MvpView;
import registry.ViewStateProvider;

import viewstate.MvpViewState;

/**
 * Each call returns a new view state with no queued commands.
 */
public class EventPageViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EventPageViewState();
    }
}
