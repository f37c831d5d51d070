package com.bravebex.evry.ai.summary.settings;

import registry.MvpView;
import registry.ViewStateProvider;
import viewstate.MvpViewState;

public class AiChatSettingsViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Returns a fresh view state on every call, so no instance is shared.
        return new AiChatSettingsViewState();
    }
}
