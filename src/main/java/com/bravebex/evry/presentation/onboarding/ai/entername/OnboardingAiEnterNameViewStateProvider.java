/*
 * Gives the MVP library a new OnboardingAiEnterNameViewState on each getViewState call, which
 * becomes the presenter's command-recording view proxy.
 */
package com.bravebex.evry.presentation.onboarding.ai.entername;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class OnboardingAiEnterNameViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new OnboardingAiEnterNameViewState();
  }
}
