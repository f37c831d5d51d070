/*
 * Tells the MVP library which presenter field a BaseAdBannerLayout has and how to fill it.
 * getPresenterFields returns one binding, and that binding's providePresenter asks the layout to
 * create the presenter, while its bind writes the result into the layout's presenter field.
 */
package com.bravebex.evry.presentation.presentation.ads.banners.base;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Binds the ApplovinBannerPresenter to the presenter field of BaseAdBannerLayout.
public class ApplovinBannerPresenterBinder
    extends PresenterBinder<BaseAdBannerLayout> {

  @Override
  public List<PresenterField<BaseAdBannerLayout>> getPresenterFields() {
    List<PresenterField<BaseAdBannerLayout>> bindings = new ArrayList<>();
    // A new list is built on each call, holding this single binding.
    bindings.add(new ApplovinBannerPresenterBinding());
    return bindings;
  }

  public class ApplovinBannerPresenterBinding extends PresenterField<BaseAdBannerLayout> {

    public ApplovinBannerPresenterBinding() {
      // Arguments are the tag "presenter", the LOCAL presenter type, no presenter id (null) and
      // the presenter class.
      super("presenter", PresenterType.LOCAL, null,
          ApplovinBannerPresenter.class);
    }

    @Override
    public void bind(BaseAdBannerLayout target, MvpPresenter presenter) {
      // The cast expects the ApplovinBannerPresenter made by providePresenter; a presenter of any
      // other type throws ClassCastException.
      target.presenter = (ApplovinBannerPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(BaseAdBannerLayout target) {
      return target.createPresenter();
    }
  }
}
