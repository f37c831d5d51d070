/*
 * Tells the MVP library how to fill the presenter field of OnboardingBackgroundFragment.
 * getPresenterFields returns a new list holding one fresh binding on each call. The library gets a
 * presenter from that binding's providePresenter, which defers to the fragment's createPresenter.
 * It later passes a presenter to bind, which stores it in the field.
 */
package com.bravebex.evry.presentation.onboarding.background;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class OnboardingBackgroundPresenterBinders extends PresenterBinder<OnboardingBackgroundFragment> {
  @Override public List<PresenterField<OnboardingBackgroundFragment>> getPresenterFields() {
    List<PresenterField<OnboardingBackgroundFragment>> presenters = new ArrayList<>();
    presenters.add(new OnboardingBackgroundPresenterBinding());
    return presenters;
  }

  // Binds the fragment's presenter field and supplies the presenter the fragment creates.
  public class OnboardingBackgroundPresenterBinding extends PresenterField<OnboardingBackgroundFragment> {
    public OnboardingBackgroundPresenterBinding() {
      super("presenter", PresenterType.LOCAL, null, OnboardingBackgroundPresenter.class);
    }

    @Override public void bind(OnboardingBackgroundFragment target, MvpPresenter presenter) {
      // Throws ClassCastException if handed any presenter that is not an
      // OnboardingBackgroundPresenter.
      target.presenter = (OnboardingBackgroundPresenter) presenter;
    }

    @Override public MvpPresenter<?> providePresenter(OnboardingBackgroundFragment target) {
      return target.createPresenter();
    }
  }
}
