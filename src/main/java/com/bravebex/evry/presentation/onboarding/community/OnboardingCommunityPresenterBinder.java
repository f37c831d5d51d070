/*
 * Tells Moxy how to create and attach the presenter of OnboardingCommunityFragment.
 * getPresenterFields builds a new one-item list on each call. Its single binding asks the
 * fragment's createPresenter for the presenter instance, and bind then writes the result into the
 * fragment's presenter field.
 */
package com.bravebex.evry.presentation.onboarding.community;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class OnboardingCommunityPresenterBinder extends PresenterBinder<OnboardingCommunityFragment> {

    @Override
    public List<PresenterField<OnboardingCommunityFragment>> getPresenterFields() {
        List<PresenterField<OnboardingCommunityFragment>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new OnboardingCommunityPresenterBinding());
        return presenterBindings;
    }

    public class OnboardingCommunityPresenterBinding extends PresenterField<OnboardingCommunityFragment> {

        public OnboardingCommunityPresenterBinding() {
            // Describes the fragment's field tagged "presenter" as a LOCAL presenter with a null
            // presenter id, of class OnboardingCommunityPresenter.
            super("presenter", PresenterType.LOCAL, null, OnboardingCommunityPresenter.class);
        }

        @Override
        public void bind(OnboardingCommunityFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter handed in is not an
            // OnboardingCommunityPresenter.
            target.presenter = (OnboardingCommunityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OnboardingCommunityFragment delegated) {
            // Creation is delegated to the fragment, so any change to how the presenter is built
            // belongs in createPresenter.
            return delegated.createPresenter();
        }
    }
}
