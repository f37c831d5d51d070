package com.bravebex.evry.presentation.socialpanel;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one binding, for the layout's presenter field.
 */
public class SocialbarBinder extends j_2<SocialbarLayout> {
  @Override
  public List<X.a_2<SocialbarLayout>> a() {
    List<X.a_2<SocialbarLayout>> bindings = new ArrayList<>();
    bindings.add(new SocialbarPresenterBinding());
    return bindings;
  }

  public class SocialbarPresenterBinding extends X.a_2<SocialbarLayout> {
    public SocialbarPresenterBinding() {
      super("presenter", PresenterType.LOCAL, null, SocialbarPresenter.class);
    }

    @Override
    public void a(SocialbarLayout target, g_2 presenter) {
      // Throws ClassCastException unless the presenter passed in is a SocialbarPresenter.
      target.presenter = (SocialbarPresenter) presenter;
    }

    @Override
    public g_2<?> e(SocialbarLayout delegated) {
      // Creation is left to the layout's injectPresenter().
      return delegated.injectPresenter();
    }
  }
}
