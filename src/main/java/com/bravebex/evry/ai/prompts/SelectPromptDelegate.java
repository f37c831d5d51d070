/*
 * Hands the MVP library a new SelectPromptViewState on every getViewState call; nothing is cached
 * between calls.
 */
package com.bravebex.evry.ai.prompts;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class SelectPromptDelegate extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SelectPromptViewState();
    }
}
