/*
 * Supplies Moxy with a new OnboardingFinalViewState on each getViewState call, so the final page's
 * calls can be queued and replayed.
 */
package com.bravebex.evry.presentation.onboarding.finalpage;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class OnboardingFinalBinderProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OnboardingFinalViewState();
    }
}
