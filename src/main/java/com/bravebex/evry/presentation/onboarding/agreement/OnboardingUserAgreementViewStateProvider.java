package com.bravebex.evry.presentation.onboarding.agreement;

import registry.MvpView;
import registry.ViewStateProvider;

import viewstate.MvpViewState;

public class OnboardingUserAgreementViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    // Each call builds a fresh view state; calls never share one.
    return new OnboardingUserAgreementViewState();
  }
}
