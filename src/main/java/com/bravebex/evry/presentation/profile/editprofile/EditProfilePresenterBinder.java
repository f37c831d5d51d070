package com.bravebex.evry.presentation.profile.editprofile;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Binds the EditProfilePresenter to the presenter field of EditProfileFragment.
public class EditProfilePresenterBinder
    extends W.j_2<EditProfileFragment> {

  @Override
  public List<X.a_2<EditProfileFragment>> a() {
    // The fragment has one presenter field, so the list holds a single binding.
    List<X.a_2<EditProfileFragment>> bindings = new ArrayList<>();
    bindings.add(new EditProfilePresenterBinding());
    return bindings;
  }

  public class EditProfilePresenterBinding extends X.a_2<EditProfileFragment> {

    public EditProfilePresenterBinding() {
      // "presenter" matches the field that a() writes; the null and LOCAL arguments go to the
      // superclass unchanged.
      super("presenter", PresenterType.LOCAL, null,
          EditProfilePresenter.class);
    }

    @Override
    public void a(EditProfileFragment target, W.g_2 presenter) {
      // Throws ClassCastException unless the supplied presenter is an EditProfilePresenter.
      target.presenter = (EditProfilePresenter) presenter;
    }

    @Override
    public W.g_2<?> e(EditProfileFragment target) {
      // The fragment builds the presenter itself through providePresenter.
      return target.providePresenter();
    }
  }
}
