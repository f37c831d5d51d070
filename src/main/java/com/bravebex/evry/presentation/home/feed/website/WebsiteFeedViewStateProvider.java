package com.bravebex.evry.presentation.home.feed.website;

import registry.MvpView;
import registry.ViewStateProvider;
import viewstate.MvpViewState;

public class WebsiteFeedViewStateProvider extends ViewStateProvider {
  /**
   * Returns a new view state on every call, so instances are never shared.
   */
  @Override public MvpViewState<? extends MvpView> createViewState() {
    return new WebsiteFeedViewState();
  }
}
