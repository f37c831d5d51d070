/*
 * Lets the MVP library create the enter-name presenter and attach it to
 * OnboardingAiEnterNameFragment. The single binding gets an instance from the fragment's
 * providePresenter, and bind then stores it in the fragment's presenter field. The presenter is
 * kept under the "presenter" tag with LOCAL scope and no explicit id.
 */
package com.bravebex.evry.presentation.onboarding.ai.entername;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class OnboardingAiEnterNamePresenterBinder
  extends PresenterBinder<OnboardingAiEnterNameFragment> {

  @Override
  public List<PresenterField<OnboardingAiEnterNameFragment>> getPresenterFields() {
    List<PresenterField<OnboardingAiEnterNameFragment>> bindings =
      new ArrayList<>();
    bindings.add(new OnboardingAiEnterNamePresenterBinding());
    return bindings;
  }

  public class OnboardingAiEnterNamePresenterBinding
    extends PresenterField<OnboardingAiEnterNameFragment> {

    public OnboardingAiEnterNamePresenterBinding() {
      super(
        "presenter",
        PresenterType.LOCAL,
        null,
        OnboardingAiEnterNamePresenter.class
      );
    }

    @Override
    public void bind(
      OnboardingAiEnterNameFragment target,
      MvpPresenter presenter
    ) {
      // Assigns the field directly from another class, so the fragment's presenter field must stay
      // non-private and accept this presenter type.
      target.presenter = (OnboardingAiEnterNamePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(OnboardingAiEnterNameFragment target) {
      return target.providePresenter();
    }
  }
}
