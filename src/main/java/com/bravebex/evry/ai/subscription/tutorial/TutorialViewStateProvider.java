package com.bravebex.evry.ai.subscription.tutorial;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Returns a new, empty TutorialViewState on each call, so queued commands are never shared between
 * two view states.
 */
public class TutorialViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TutorialViewState();
    }
}
