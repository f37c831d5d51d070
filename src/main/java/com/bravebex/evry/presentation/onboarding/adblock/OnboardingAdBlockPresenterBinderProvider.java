package com.bravebex.evry.presentation.onboarding.adblock;

public class OnboardingAdBlockPresenterBinderProvider extends W.m_2
{
  @Override
  public Y.a_2<? extends W.i_2> a()
  {
    // Each call returns a new, separate proxy instance.
    return new OnboardingAdBlockViewProxy();
  }
}
