/*
 * Supplies Moxy with a new OnboardingTopSourcesViewState each time getViewState is called, so the
 * top-sources view's calls can be queued and replayed.
 */
package com.bravebex.evry.presentation.onboarding.topsources;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class OnboardingTopSourcesBinderProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OnboardingTopSourcesViewState();
    }
}
