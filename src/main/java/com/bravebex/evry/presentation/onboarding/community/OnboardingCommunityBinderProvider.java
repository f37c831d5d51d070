/*
 * Supplies Moxy with a new OnboardingCommunityViewState each time getViewState is called, to queue
 * and replay the view's calls.
 */
package com.bravebex.evry.presentation.onboarding.community;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class OnboardingCommunityBinderProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OnboardingCommunityViewState();
    }
}
