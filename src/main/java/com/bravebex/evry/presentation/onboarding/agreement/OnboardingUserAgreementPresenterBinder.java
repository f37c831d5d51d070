/*
 * Tells the MVP library how to create the user-agreement fragment's presenter and hand it back to
 * that fragment. getPresenterFields returns a single binding. The library asks that binding's
 * providePresenter for an instance, which calls the fragment's createPresenter, and then calls
 * bind to store the instance in the fragment's presenter field.
 */
package com.bravebex.evry.presentation.onboarding.agreement;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class OnboardingUserAgreementPresenterBinder extends PresenterBinder<OnboardingUserAgreementFragment> {

  @Override
  public List<PresenterField<OnboardingUserAgreementFragment>> getPresenterFields() {
    List<PresenterField<OnboardingUserAgreementFragment>> bindings =
      new ArrayList<>();
    bindings.add(new OnboardingUserAgreementPresenterBinding());
    return bindings;
  }

  public class OnboardingUserAgreementPresenterBinding
    extends PresenterField<OnboardingUserAgreementFragment> {

    public OnboardingUserAgreementPresenterBinding() {
      // The tag "presenter" and LOCAL type tie the presenter to this fragment's own delegate
      // rather than a global store, and no explicit presenter id is passed.
      super(
        "presenter",
        PresenterType.LOCAL,
        null,
        OnboardingUserAgreementPresenter.class
      );
    }

    @Override
    public void bind(
      OnboardingUserAgreementFragment target,
      MvpPresenter presenter
    ) {
      // Writes directly into the fragment's field from another class, so that field must stay
      // non-private and accept an OnboardingUserAgreementPresenter.
      target.presenter = (OnboardingUserAgreementPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(OnboardingUserAgreementFragment target) {
      return target.createPresenter();
    }
  }
}
