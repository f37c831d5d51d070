/*
 * Tells the MVP library how to fill the presenter field of OnboardingWelcomeFragment.
 * getPresenterFields returns a new list holding one fresh binding on each call. The library gets a
 * presenter from that binding's providePresenter, which defers to the fragment's createPresenter.
 * It later passes a presenter to bind, which stores it in the field.
 */
package com.bravebex.evry.presentation.onboarding.ai.welcome;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class OnboardingWelcomePresenterBinders extends PresenterBinder<OnboardingWelcomeFragment> {
  @Override public List<PresenterField<OnboardingWelcomeFragment>> getPresenterFields() {
    List<PresenterField<OnboardingWelcomeFragment>> presenters = new ArrayList<>();
    presenters.add(new OnboardingWelcomePresenterBinding());
    return presenters;
  }

  // Binds the fragment's presenter field and supplies the presenter the fragment creates.
  public class OnboardingWelcomePresenterBinding extends PresenterField<OnboardingWelcomeFragment> {
    public OnboardingWelcomePresenterBinding() {
      super("presenter", PresenterType.LOCAL, null, OnboardingWelcomePresenter.class);
    }

    @Override public void bind(OnboardingWelcomeFragment target, MvpPresenter presenter) {
      // Throws ClassCastException if handed any presenter that is not an
      // OnboardingWelcomePresenter.
      target.presenter = (OnboardingWelcomePresenter) presenter;
    }

    @Override public MvpPresenter<?> providePresenter(OnboardingWelcomeFragment target) {
      return target.createPresenter();
    }
  }
}
