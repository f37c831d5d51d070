/*
 * Connects an EnterPhoneFragment to its EnterPhonePresenter for the MVP library.
 * getPresenterFields reports one binding. The library uses that binding's providePresenter to get
 * the presenter from the fragment's createPresenter, then calls bind to store it in the fragment's
 * presenter field.
 */
package com.bravebex.evry.presentation.signin.phonenumber;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class EnterPhoneBinder extends PresenterBinder<EnterPhoneFragment> {
  @Override
  public List<PresenterField<EnterPhoneFragment>> getPresenterFields() {
    List<PresenterField<EnterPhoneFragment>> bindings = new ArrayList<>();
    bindings.add(new PresenterBinding());
    return bindings;
  }

  public class PresenterBinding extends PresenterField<EnterPhoneFragment> {
    public PresenterBinding() {
      // LOCAL type with a null presenter id, under the tag "presenter", holding an
      // EnterPhonePresenter.
      super("presenter", PresenterType.LOCAL, null, EnterPhonePresenter.class);
    }

    @Override
    public void bind(EnterPhoneFragment target, MvpPresenter presenter) {
      // The cast throws ClassCastException if the library passes in anything other than an
      // EnterPhonePresenter.
      target.presenter = (EnterPhonePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(EnterPhoneFragment delegated) {
      return delegated.createPresenter();
    }
  }
}
