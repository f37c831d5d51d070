package com.bravebex.evry.presentation.profile.reactions;

import registry.MvpView;
import registry.ViewStateProvider;
import viewstate.MvpViewState;

/**
 * Returns a new ReactionsViewState on every call; nothing is cached or shared.
 */
public class ReactionsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ReactionsViewState();
    }
}
