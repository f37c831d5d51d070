/*
 * Tells the MVP library which presenter field an EditProfileFragment has and how to fill it.
 * getPresenterFields returns one binding, and that binding's providePresenter lets the fragment
 * create the presenter, while its bind writes the result into the fragment's presenter field.
 */
package com.bravebex.evry.presentation.profile.editprofile;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Binds the EditProfilePresenter to the presenter field of EditProfileFragment.
public class EditProfilePresenterBinder
    extends PresenterBinder<EditProfileFragment> {

  @Override
  public List<PresenterField<EditProfileFragment>> getPresenterFields() {
    List<PresenterField<EditProfileFragment>> bindings = new ArrayList<>();
    // A new list is built on each call, holding this single binding.
    bindings.add(new EditProfilePresenterBinding());
    return bindings;
  }

  public class EditProfilePresenterBinding extends PresenterField<EditProfileFragment> {

    public EditProfilePresenterBinding() {
      // Arguments are the tag "presenter", the LOCAL presenter type, no presenter id (null) and
      // the presenter class.
      super("presenter", PresenterType.LOCAL, null,
          EditProfilePresenter.class);
    }

    @Override
    public void bind(EditProfileFragment target, MvpPresenter presenter) {
      // The cast expects the EditProfilePresenter made by providePresenter; a presenter of any
      // other type throws ClassCastException.
      target.presenter = (EditProfilePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(EditProfileFragment target) {
      return target.createPresenter();
    }
  }
}
