/*
 * Hands out a fresh YourCircleViewState on every getViewState call, so callers never share queued
 * commands.
 */
package com.bravebex.evry.presentation.yourcircle;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class YourCircleViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new YourCircleViewState();
    }
}
