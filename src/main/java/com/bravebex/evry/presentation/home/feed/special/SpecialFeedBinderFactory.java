/*
 * Supplies the Moxy view state for the special feed: each getViewState call returns a new
 * FeedViewProxy, the same proxy type the space feed uses.
 */
package com.bravebex.evry.presentation.home.feed.special;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


import com.bravebex.evry.presentation.home.feed.FeedViewProxy;

public class SpecialFeedBinderFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FeedViewProxy();
    }
}
