package com.bravebex.evry.presentation.signin;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds SigninBottomSheetFragment's single presenter field.
 */
public class SigninBottomSheetPresenterBinder extends j_2<SigninBottomSheetFragment> {
  /**
   * Each call builds a new list holding exactly one field entry.
   */
  @Override
  public List<a_2<SigninBottomSheetFragment>> a() {
    List<a_2<SigninBottomSheetFragment>> fields = new ArrayList<>();
    fields.add(new SigninBottomSheetPresenterBinder.SigninBottomSheetPresenterField());
    return fields;
  }

  /**
   * Declares the presenter field as LOCAL, with the SigninBottomSheetPresenter class.
   */
  public class SigninBottomSheetPresenterField extends a_2<SigninBottomSheetFragment> {
    public SigninBottomSheetPresenterField() {
      super("presenter", PresenterType.LOCAL, null, SigninBottomSheetPresenter.class);
    }

    /**
     * The cast throws ClassCastException if handed a presenter of any other type.
     */
    @Override
    public void a(SigninBottomSheetFragment fragment, g_2 presenter) {
      fragment.presenter = (SigninBottomSheetPresenter)presenter;
    }

    /**
     * Creation goes through the fragment's createPresenter, not providePresenter.
     */
    @Override
    public g_2<?> e(SigninBottomSheetFragment fragment) {
      return fragment.createPresenter();
    }
  }
}
