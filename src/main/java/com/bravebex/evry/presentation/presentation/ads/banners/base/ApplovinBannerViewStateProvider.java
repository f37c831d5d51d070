package com.bravebex.evry.presentation.presentation.ads.banners.base;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

// Supplies the view state used for the banner view.
public class ApplovinBannerViewStateProvider

    extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    // Each call returns a new view state; none is shared or cached.
    return new ApplovinBannerViewState();
  }
}
