/*
 * Gives the framework a fresh YouMayLikeViewState on each call, so each call starts with an empty
 * command queue.
 */
package com.bravebex.evry.presentation.browser.youmaylike;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class YouMayLikeViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new YouMayLikeViewState();
    }
}
