package com.bravebex.evry.presentation.signin.phonenumber;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one binding, for the fragment's presenter field.
 */
public class EnterPhoneBinder extends j_2<EnterPhoneFragment> {
  @Override
  public List<X.a_2<EnterPhoneFragment>> a() {
    List<X.a_2<EnterPhoneFragment>> bindings = new ArrayList<>();
    bindings.add(new PresenterBinding());
    return bindings;
  }

  public class PresenterBinding extends X.a_2<EnterPhoneFragment> {
    public PresenterBinding() {
      super("presenter", PresenterType.LOCAL, null, EnterPhonePresenter.class);
    }

    @Override
    public void a(EnterPhoneFragment target, g_2 presenter) {
      // The cast throws ClassCastException unless the presenter is an EnterPhonePresenter, the
      // class named in the constructor.
      target.presenter = (EnterPhonePresenter) presenter;
    }

    @Override
    public g_2<?> e(EnterPhoneFragment delegated) {
      return delegated.createPresenter();
    }
  }
}
