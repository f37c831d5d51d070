/*
 * Gives the MVP library the ad-block onboarding view state; getViewState creates a fresh
 * OnboardingAdBlockViewProxy on every call.
 */
package com.bravebex.evry.presentation.onboarding.adblock;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class OnboardingAdBlockPresenterBinderProvider extends ViewStateProvider
{
  @Override
  public MvpViewState<? extends MvpView> getViewState()
  {
    return new OnboardingAdBlockViewProxy();
  }
}
