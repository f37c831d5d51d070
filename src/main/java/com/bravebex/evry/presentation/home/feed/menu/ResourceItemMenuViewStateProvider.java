/*
 * Returns a new ResourceItemMenuViewState on each call, each with its own command queue.
 */
package com.bravebex.evry.presentation.home.feed.menu;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ResourceItemMenuViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ResourceItemMenuViewState();
    }
}
