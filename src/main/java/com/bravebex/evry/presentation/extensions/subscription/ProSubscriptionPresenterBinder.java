package com.bravebex.evry.presentation.extensions.subscription;

import registry.MvpPresenter;
import registry.PresenterBinder;

import binding.PresenterBinding;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Links ProSubscriptionFragment to its one presenter field; the returned list always holds exactly
 * one binding.
 */
public class ProSubscriptionPresenterBinder extends PresenterBinder<ProSubscriptionFragment> {
    @Override
    public List<PresenterBinding<ProSubscriptionFragment>> getPresenterBinders() {
        List<PresenterBinding<ProSubscriptionFragment>> binders = new ArrayList<>();
        binders.add(new ProSubscriptionPresenterBinder.ProSubscriptionPresenterBinding());
        return binders;
    }

    public class ProSubscriptionPresenterBinding extends PresenterBinding<ProSubscriptionFragment> {
        public ProSubscriptionPresenterBinding() {
            // The "presenter" tag must match the fragment's field name. LOCAL type with a null tag
            // is passed as is.
            super("presenter", PresenterType.LOCAL, null, ProSubscriptionPresenter.class);
        }

        @Override
        public void injectPresenter(ProSubscriptionFragment instance, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter passed in is not a
            // ProSubscriptionPresenter.
            instance.presenter = (ProSubscriptionPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> getPresenter(ProSubscriptionFragment instance) {
            // The fragment's createPresenter decides how the instance is built.
            return instance.createPresenter();
        }
    }
}
