/*
 * Connects RateDialogFragment to its presenter through a single field entry. providePresenter gets
 * a new presenter from the fragment's createPresenter. bind stores the presenter it is given in
 * the fragment's presenter field, cast to RatePresenter.
 */
package com.bravebex.evry.presentation.rateapp;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class RateDialogPresenterBinder extends PresenterBinder<RateDialogFragment> {
    @Override
    public List<PresenterField<RateDialogFragment>> getPresenterFields() {
        ArrayList<PresenterField<RateDialogFragment>> result = new ArrayList<>();
        result.add(new RateDialogPresenterBinding());
        return result;
    }

    public class RateDialogPresenterBinding extends PresenterField<RateDialogFragment> {
        public RateDialogPresenterBinding() {
            // The field "presenter" is LOCAL with a null tag, and its class is RatePresenter,
            // which bind casts to.
            super("presenter", PresenterType.LOCAL, null, RatePresenter.class);
        }

        @Override
        public void bind(RateDialogFragment target, MvpPresenter presenter) {
            // Any other presenter class passed here throws ClassCastException.
            target.presenter = (RatePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RateDialogFragment instance) {
            return instance.createPresenter();
        }
    }
}
