/*
 * Returns a new, empty WebsiteFeedViewState on every call, so no command queue is shared between
 * callers.
 */
package com.bravebex.evry.presentation.home.feed.website;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class WebsiteFeedViewStateProvider extends ViewStateProvider {
  @Override public MvpViewState<? extends MvpView> getViewState() {
    return new WebsiteFeedViewState();
  }
}
