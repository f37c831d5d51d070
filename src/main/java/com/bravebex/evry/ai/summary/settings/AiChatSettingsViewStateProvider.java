/*
 * Gives the MVP library a new AiChatSettingsViewState on each getViewState call, so no two callers
 * share one command queue.
 */
package com.bravebex.evry.ai.summary.settings;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AiChatSettingsViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AiChatSettingsViewState();
    }
}
