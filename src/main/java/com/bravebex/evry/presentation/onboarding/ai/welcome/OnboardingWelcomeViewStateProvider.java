/*
 * Creates a fresh, empty OnboardingWelcomeViewState each time the MVP library asks for the welcome
 * view's state.
 */
package com.bravebex.evry.presentation.onboarding.ai.welcome;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class OnboardingWelcomeViewStateProvider extends ViewStateProvider {
  @Override public MvpViewState<? extends MvpView> getViewState() {
    return new OnboardingWelcomeViewState();
  }
}
