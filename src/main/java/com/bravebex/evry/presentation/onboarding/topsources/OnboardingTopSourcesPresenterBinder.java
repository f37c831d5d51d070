/*
 * Tells Moxy how to create and attach the presenter of OnboardingTopSourcesFragment.
 * getPresenterFields returns a new list holding a single binding. That binding obtains the
 * presenter from the fragment's providePresenter, and bind stores it in the fragment's presenter
 * field.
 */
package com.bravebex.evry.presentation.onboarding.topsources;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class OnboardingTopSourcesPresenterBinder extends PresenterBinder<OnboardingTopSourcesFragment> {

    @Override
    public List<PresenterField<OnboardingTopSourcesFragment>> getPresenterFields() {
        List<PresenterField<OnboardingTopSourcesFragment>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new OnboardingTopSourcesPresenterBinding());
        return presenterBindings;
    }

    public class OnboardingTopSourcesPresenterBinding extends PresenterField<OnboardingTopSourcesFragment> {

        public OnboardingTopSourcesPresenterBinding() {
            // Tag "presenter", PresenterType.LOCAL and a null presenter id describe the fragment's
            // field, with OnboardingTopSourcesPresenter as its class.
            super("presenter", PresenterType.LOCAL, null, OnboardingTopSourcesPresenter.class);
        }

        @Override
        public void bind(OnboardingTopSourcesFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter passed in is of another type.
            target.presenter = (OnboardingTopSourcesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OnboardingTopSourcesFragment delegated) {
            return delegated.providePresenter();
        }
    }
}
