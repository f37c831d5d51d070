/*
 * Lets the MVP library create the about-screen presenter and attach it to OnboardingAboutFragment.
 * The one binding it returns gets an instance from the fragment's providePresenter and stores it
 * in the fragment's presenter field through bind. The presenter is held under the "presenter" tag
 * with LOCAL scope.
 */
package com.bravebex.evry.presentation.onboarding.ai.about;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class OnboardingAboutPresenterBinder
  extends PresenterBinder<OnboardingAboutFragment> {

  @Override
  public List<PresenterField<OnboardingAboutFragment>> getPresenterFields() {
    List<PresenterField<OnboardingAboutFragment>> bindings =
      new ArrayList<>();
    bindings.add(new OnboardingAboutPresenterBinding());
    return bindings;
  }

  public class OnboardingAboutPresenterBinding
    extends PresenterField<OnboardingAboutFragment> {

    public OnboardingAboutPresenterBinding() {
      super("presenter", PresenterType.LOCAL, null, OnboardingAboutPresenter.class);
    }

    @Override
    public void bind(
      OnboardingAboutFragment target,
      MvpPresenter presenter
    ) {
      // Assigns the field directly from another class, so the fragment's presenter field must stay
      // non-private and accept an OnboardingAboutPresenter.
      target.presenter = (OnboardingAboutPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(OnboardingAboutFragment target) {
      return target.providePresenter();
    }
  }
}
