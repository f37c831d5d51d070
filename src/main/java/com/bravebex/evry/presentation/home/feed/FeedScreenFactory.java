/*
 * Gives Moxy the view state for the feed screen by creating a new FeedViewProxy on every
 * getViewState call.
 */
package com.bravebex.evry.presentation.home.feed;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class FeedScreenFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FeedViewProxy();
    }
}
