/*
 * Supplies the view state for the share-feedback tutorial: each getViewState call returns a new
 * ErrorBroadcaster rather than a screen-specific view state.
 */
package com.bravebex.evry.presentation.comments.tutorial;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


import com.bravebex.evry.presentation.base.ErrorBroadcaster;

public class ShareFeedbackTutorialViewStateBinder extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ErrorBroadcaster();
    }
}
