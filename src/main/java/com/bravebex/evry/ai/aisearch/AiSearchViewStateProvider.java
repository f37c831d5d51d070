package com.bravebex.evry.ai.aisearch;

import registry.MvpView;
import registry.ViewStateProvider;
import registry.viewstate.MvpViewState;

public class AiSearchViewStateProvider extends ViewStateProvider {

    /**
     * Builds a new AiSearchViewState on every call, so no view state is shared between callers.
     */
    @Override
    public MvpViewState<? extends MvpView> a() {

        return new AiSearchViewState();
    }
}
