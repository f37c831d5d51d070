/*
 * Tells Moxy how to create and attach the presenter of OnboardingFinalFragment. getPresenterFields
 * returns a new one-item list. Its binding gets the presenter from the fragment's providePresenter
 * method, and bind then assigns it to the fragment's presenter field.
 */
package com.bravebex.evry.presentation.onboarding.finalpage;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class OnboardingFinalPresenterBinder extends PresenterBinder<OnboardingFinalFragment> {

    @Override
    public List<PresenterField<OnboardingFinalFragment>> getPresenterFields() {
        List<PresenterField<OnboardingFinalFragment>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new OnboardingFinalPresenterBinding());
        return presenterBindings;
    }

    public class OnboardingFinalPresenterBinding extends PresenterField<OnboardingFinalFragment> {

        public OnboardingFinalPresenterBinding() {
            // Tag "presenter", LOCAL type and a null presenter id describe the one presenter
            // field, of class OnboardingFinalPresenter.
            super("presenter", PresenterType.LOCAL, null, OnboardingFinalPresenter.class);
        }

        @Override
        public void bind(OnboardingFinalFragment target, MvpPresenter presenter) {
            target.presenter = (OnboardingFinalPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OnboardingFinalFragment delegated) {
            // This fragment exposes providePresenter, not createPresenter as in the community
            // binder.
            return delegated.providePresenter();
        }
    }
}
