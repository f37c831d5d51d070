package com.bravebex.evry.presentation.onboarding.background;

import W.i_2;
import W.m_2;

import Y.a_2;

public class OnboardingBackgroundViewStateProvider extends m_2 {
  /**
   * Each call builds a new view state; none is reused.
   */
  @Override public a_2<? extends i_2> a() {
    return new OnboardingBackgroundViewState();
  }
}
