/*
 * Gives the framework a new FullScreenImageViewState on every getViewState call; that object
 * queues commands for the full-screen image views.
 */
package com.bravebex.evry.presentation.profile.fullscreen;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class FullScreenImageViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FullScreenImageViewState();
    }
}
