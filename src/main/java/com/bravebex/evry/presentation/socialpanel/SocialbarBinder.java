/*
 * Ties a SocialbarLayout to its SocialbarPresenter for the MVP library. getPresenterFields returns
 * one binding. That binding's providePresenter takes the presenter from the layout's
 * injectPresenter, and its bind writes the presenter into the layout's presenter field.
 */
package com.bravebex.evry.presentation.socialpanel;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SocialbarBinder extends PresenterBinder<SocialbarLayout> {
  @Override
  public List<PresenterField<SocialbarLayout>> getPresenterFields() {
    List<PresenterField<SocialbarLayout>> bindings = new ArrayList<>();
    bindings.add(new SocialbarPresenterBinding());
    return bindings;
  }

  public class SocialbarPresenterBinding extends PresenterField<SocialbarLayout> {
    public SocialbarPresenterBinding() {
      super("presenter", PresenterType.LOCAL, null, SocialbarPresenter.class);
    }

    @Override
    public void bind(SocialbarLayout target, MvpPresenter presenter) {
      // The cast throws ClassCastException if the presenter passed in is not a SocialbarPresenter.
      target.presenter = (SocialbarPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SocialbarLayout delegated) {
      return delegated.injectPresenter();
    }
  }
}
