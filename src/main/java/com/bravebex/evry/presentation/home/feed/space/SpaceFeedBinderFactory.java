/*
 * Supplies the Moxy view state for the space feed: each getViewState call returns a new
 * FeedViewProxy, the same proxy type the special feed uses.
 */
package com.bravebex.evry.presentation.home.feed.space;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


import com.bravebex.evry.presentation.home.feed.FeedViewProxy;

public class SpaceFeedBinderFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FeedViewProxy();
    }
}
