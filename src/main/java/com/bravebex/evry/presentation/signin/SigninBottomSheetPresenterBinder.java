/*
 * Tells the MVP library how to supply a SigninBottomSheetFragment with its presenter. The single
 * field entry creates the presenter through the fragment's createPresenter method and then assigns
 * the instance to the fragment's presenter field.
 */
package com.bravebex.evry.presentation.signin;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SigninBottomSheetPresenterBinder extends PresenterBinder<SigninBottomSheetFragment> {
  @Override
  public List<PresenterField<SigninBottomSheetFragment>> getPresenterFields() {
    List<PresenterField<SigninBottomSheetFragment>> fields = new ArrayList<>();
    fields.add(new SigninBottomSheetPresenterBinder.SigninBottomSheetPresenterField());
    return fields;
  }

  public class SigninBottomSheetPresenterField extends PresenterField<SigninBottomSheetFragment> {
    public SigninBottomSheetPresenterField() {
      // The tag is "presenter" and the third argument is null. LOCAL scope binds the presenter to
      // this fragment instance, and SigninBottomSheetPresenter is the expected type.
      super("presenter", PresenterType.LOCAL, null, SigninBottomSheetPresenter.class);
    }

    @Override
    public void bind(SigninBottomSheetFragment fragment, MvpPresenter presenter) {
      // The cast expects the instance produced by createPresenter below. A different presenter
      // type would throw ClassCastException.
      fragment.presenter = (SigninBottomSheetPresenter)presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SigninBottomSheetFragment fragment) {
      // Here the fragment's factory method is createPresenter, not providePresenter.
      return fragment.createPresenter();
    }
  }
}
