package com.bravebex.evry.presentation.home.feed.menu;

import registry.MvpView;
import registry.ViewStateProvider;
import viewstate.MvpViewState;

/**
 * Returns a new ResourceItemMenuViewState on each call, so nothing is shared between presenters.
 */
public class ResourceItemMenuViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ResourceItemMenuViewState();
    }
}
