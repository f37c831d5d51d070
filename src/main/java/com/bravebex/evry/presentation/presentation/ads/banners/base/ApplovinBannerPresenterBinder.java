package com.bravebex.evry.presentation.presentation.ads.banners.base;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Binds the ApplovinBannerPresenter to the presenter field of BaseAdBannerLayout.
public class ApplovinBannerPresenterBinder
    extends W.j_2<BaseAdBannerLayout> {

  @Override
  public List<X.a_2<BaseAdBannerLayout>> a() {
    // The layout has one presenter field, so the list holds a single binding.
    List<X.a_2<BaseAdBannerLayout>> bindings = new ArrayList<>();
    bindings.add(new ApplovinBannerPresenterBinding());
    return bindings;
  }

  public class ApplovinBannerPresenterBinding extends X.a_2<BaseAdBannerLayout> {

    public ApplovinBannerPresenterBinding() {
      // "presenter" matches the field that a() writes; the null and LOCAL arguments go to the
      // superclass unchanged.
      super("presenter", PresenterType.LOCAL, null,
          ApplovinBannerPresenter.class);
    }

    @Override
    public void a(BaseAdBannerLayout target, W.g_2 presenter) {
      // Throws ClassCastException unless the supplied presenter is an ApplovinBannerPresenter.
      target.presenter = (ApplovinBannerPresenter) presenter;
    }

    @Override
    public W.g_2<?> e(BaseAdBannerLayout target) {
      // The layout builds the presenter itself through createPresenter.
      return target.createPresenter();
    }
  }
}
