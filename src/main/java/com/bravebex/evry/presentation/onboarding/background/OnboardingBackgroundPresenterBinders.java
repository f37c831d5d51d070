package com.bravebex.evry.presentation.onboarding.background;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class OnboardingBackgroundPresenterBinders extends j_2<OnboardingBackgroundFragment> {
  /**
   * The list holds one binding, so the fragment gets exactly one presenter, under the tag
   * "presenter".
   */
  @Override public List<a_2<OnboardingBackgroundFragment>> a() {
    List<a_2<OnboardingBackgroundFragment>> presenters = new ArrayList<>();
    presenters.add(new OnboardingBackgroundPresenterBinding());
    return presenters;
  }

  // Binds the fragment's presenter field and supplies the presenter the fragment creates.
  public class OnboardingBackgroundPresenterBinding extends a_2<OnboardingBackgroundFragment> {
    public OnboardingBackgroundPresenterBinding() {
      // LOCAL ties the presenter to this fragment instance, not a shared one; the third argument
      // is null.
      super("presenter", PresenterType.LOCAL, null, OnboardingBackgroundPresenter.class);
    }

    @Override public void a(OnboardingBackgroundFragment target, g_2 presenter) {
      // Throws ClassCastException if a presenter of another class arrives.
      target.presenter = (OnboardingBackgroundPresenter) presenter;
    }

    @Override public g_2<?> e(OnboardingBackgroundFragment target) {
      return target.createPresenter();
    }
  }
}
