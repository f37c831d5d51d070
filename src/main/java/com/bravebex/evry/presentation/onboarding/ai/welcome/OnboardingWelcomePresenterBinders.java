package com.bravebex.evry.presentation.onboarding.ai.welcome;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class OnboardingWelcomePresenterBinders extends j_2<OnboardingWelcomeFragment> {
  /**
   * The list holds one binding, so the fragment gets exactly one presenter, under the tag
   * "presenter".
   */
  @Override public List<a_2<OnboardingWelcomeFragment>> a() {
    List<a_2<OnboardingWelcomeFragment>> presenters = new ArrayList<>();
    presenters.add(new OnboardingWelcomePresenterBinding());
    return presenters;
  }

  // Binds the fragment's presenter field and supplies the presenter the fragment creates.
  public class OnboardingWelcomePresenterBinding extends a_2<OnboardingWelcomeFragment> {
    public OnboardingWelcomePresenterBinding() {
      // LOCAL ties the presenter to this fragment instance, not a shared one; the third argument
      // is null.
      super("presenter", PresenterType.LOCAL, null, OnboardingWelcomePresenter.class);
    }

    @Override public void a(OnboardingWelcomeFragment target, g_2 presenter) {
      // Throws ClassCastException if a presenter of another class arrives.
      target.presenter = (OnboardingWelcomePresenter) presenter;
    }

    @Override public g_2<?> e(OnboardingWelcomeFragment target) {
      return target.createPresenter();
    }
  }
}
