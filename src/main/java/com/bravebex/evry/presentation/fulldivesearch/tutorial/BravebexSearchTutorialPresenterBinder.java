package com.bravebex.evry.presentation.fulldivesearch.tutorial;

import registry.MvpPresenter;
import registry.PresenterBinder;

import binding.PresenterBinding;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Links BravebexSearchTutorialFragment to its one presenter field; the returned list always holds
 * one binding.
 */
public class BravebexSearchTutorialPresenterBinder extends PresenterBinder<BravebexSearchTutorialFragment> {
    @Override
    public List<PresenterBinding<BravebexSearchTutorialFragment>> getPresenterBinders() {
        List<PresenterBinding<BravebexSearchTutorialFragment>> binders = new ArrayList<>();
        binders.add(new BravebexSearchTutorialPresenterBinder.BravebexSearchTutorialPresenterBinding());
        return binders;
    }

    public class BravebexSearchTutorialPresenterBinding extends PresenterBinding<BravebexSearchTutorialFragment> {
        public BravebexSearchTutorialPresenterBinding() {
            // The "presenter" tag must match the fragment's field name. LOCAL type with a null
            // tag.
            super("presenter", PresenterType.LOCAL, null, BravebexSearchTutorialPresenter.class);
        }

        @Override
        public void injectPresenter(BravebexSearchTutorialFragment instance, MvpPresenter presenter) {
            // Throws ClassCastException for any presenter that is not a
            // BravebexSearchTutorialPresenter.
            instance.presenter = (BravebexSearchTutorialPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> getPresenter(BravebexSearchTutorialFragment instance) {
            // This fragment builds its presenter through providePresenter, not createPresenter as
            // the other fragments do.
            return instance.providePresenter();
        }
    }
}
