package com.bravebex.evry.presentation.socialpanel;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one binding, for the layout's presenter field.
 */
public class SocialSlidingBinder extends j_2<SocialSlidingLayout> {
  @Override
  public List<X.a_2<SocialSlidingLayout>> a() {
    List<X.a_2<SocialSlidingLayout>> bindings = new ArrayList<>();
    bindings.add(new SocialSlidingPresenterBinding());
    return bindings;
  }

  public class SocialSlidingPresenterBinding extends X.a_2<SocialSlidingLayout> {
    public SocialSlidingPresenterBinding() {
      super("presenter", PresenterType.LOCAL, null, SocialSlidingPresenter.class);
    }

    @Override
    public void a(SocialSlidingLayout target, g_2 presenter) {
      // Throws ClassCastException unless the presenter passed in is a SocialSlidingPresenter.
      target.presenter = (SocialSlidingPresenter) presenter;
    }

    @Override
    public g_2<?> e(SocialSlidingLayout delegated) {
      // Creation is left to the layout's injectPresenter().
      return delegated.injectPresenter();
    }
  }
}
