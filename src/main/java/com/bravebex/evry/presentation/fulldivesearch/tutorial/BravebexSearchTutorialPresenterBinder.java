/*
 * Tells Moxy how the search tutorial fragment gets its presenter. providePresenter supplies a new
 * presenter when Moxy needs one, and bind writes the presenter Moxy chose into the fragment's
 * presenter field.
 */
package com.bravebex.evry.presentation.fulldivesearch.tutorial;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Links BravebexSearchTutorialFragment to its one presenter field; the returned list always holds
 * one binding.
 */
public class BravebexSearchTutorialPresenterBinder extends PresenterBinder<BravebexSearchTutorialFragment> {
    @Override
    public List<PresenterField<BravebexSearchTutorialFragment>> getPresenterFields() {
        // A new list is built on every call, so changing one result does not affect another.
        List<PresenterField<BravebexSearchTutorialFragment>> binders = new ArrayList<>();
        binders.add(new BravebexSearchTutorialPresenterBinder.BravebexSearchTutorialPresenterBinding());
        return binders;
    }

    public class BravebexSearchTutorialPresenterBinding extends PresenterField<BravebexSearchTutorialFragment> {
        public BravebexSearchTutorialPresenterBinding() {
            // LOCAL scopes the presenter to this fragment rather than sharing it globally. The
            // null argument leaves the presenter id unset, and the class names what
            // providePresenter must return.
            super("presenter", PresenterType.LOCAL, null, BravebexSearchTutorialPresenter.class);
        }

        @Override
        public void bind(BravebexSearchTutorialFragment instance, MvpPresenter presenter) {
            // Throws ClassCastException for any presenter that is not a
            // BravebexSearchTutorialPresenter.
            instance.presenter = (BravebexSearchTutorialPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BravebexSearchTutorialFragment instance) {
            // This delegates to the fragment, so how the presenter is built is decided there.
            return instance.providePresenter();
        }
    }
}
