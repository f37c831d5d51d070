/*
 * Connects RateReportDialogFragment to its presenter with a single field entry. providePresenter
 * asks the fragment's createPresenter for a new presenter. bind writes the presenter it receives
 * into the fragment's presenter field as a RateReportPresenter.
 */
package com.bravebex.evry.presentation.rateapp;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class RateReportPresenterBinder extends PresenterBinder<RateReportDialogFragment> {
    @Override
    public List<PresenterField<RateReportDialogFragment>> getPresenterFields() {
        ArrayList<PresenterField<RateReportDialogFragment>> result = new ArrayList<>();
        result.add(new RateReportPresenterBinding());
        return result;
    }

    public class RateReportPresenterBinding extends PresenterField<RateReportDialogFragment> {
        public RateReportPresenterBinding() {
            // The entry names the field "presenter", marks it LOCAL with a null tag, and sets
            // RateReportPresenter as the presenter class that bind casts to.
            super("presenter", PresenterType.LOCAL, null, RateReportPresenter.class);
        }

        @Override
        public void bind(RateReportDialogFragment target, MvpPresenter presenter) {
            // A presenter of any other class here throws ClassCastException.
            target.presenter = (RateReportPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RateReportDialogFragment instance) {
            return instance.createPresenter();
        }
    }
}
