package com.bravebex.evry.ai.subscription.successsubscribe;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Returns a new, empty SuccessViewState on each call, so queued commands are never shared between
 * two view states.
 */
public class SuccessViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SuccessViewState();
    }
}
