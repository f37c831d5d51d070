package com.bravebex.evry.presentation.presentation.ads.banners.base;

// Supplies the view state used for the banner view.
public class ApplovinBannerViewStateProvider

    extends W.m_2 {

  @Override
  public Y.a_2<? extends W.i_2> a() {
    // Each call returns a new view state; none is shared or cached.
    return new ApplovinBannerViewState();
  }
}
