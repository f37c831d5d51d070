package com.bravebex.evry.presentation.sources.socialplatforms;

import viewstate.MvpViewState;
import registry.MvpView;
import registry.ViewStateProvider;

public class SocialPlatformsViewStateProvider extends ViewStateProvider
{
    @Override
    public MvpViewState<? extends MvpView> getViewState()
    {
        // Returns a fresh view state on each call, so none is shared.
        return new SocialPlatformsViewState();
    }
}
