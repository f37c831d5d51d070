/*
 * Links a SocialSlidingLayout to its SocialSlidingPresenter through the MVP library. The single
 * binding from getPresenterFields gets the presenter from the layout's injectPresenter. Once the
 * library has the presenter, bind stores it in the layout's presenter field.
 */
package com.bravebex.evry.presentation.socialpanel;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SocialSlidingBinder extends PresenterBinder<SocialSlidingLayout> {
  @Override
  public List<PresenterField<SocialSlidingLayout>> getPresenterFields() {
    List<PresenterField<SocialSlidingLayout>> bindings = new ArrayList<>();
    bindings.add(new SocialSlidingPresenterBinding());
    return bindings;
  }

  public class SocialSlidingPresenterBinding extends PresenterField<SocialSlidingLayout> {
    public SocialSlidingPresenterBinding() {
      // LOCAL type with a null presenter id; the tag "presenter" matches the layout field that
      // bind writes.
      super("presenter", PresenterType.LOCAL, null, SocialSlidingPresenter.class);
    }

    @Override
    public void bind(SocialSlidingLayout target, MvpPresenter presenter) {
      // The cast throws ClassCastException if the presenter passed in is not a
      // SocialSlidingPresenter.
      target.presenter = (SocialSlidingPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SocialSlidingLayout delegated) {
      return delegated.injectPresenter();
    }
  }
}
