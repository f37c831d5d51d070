package com.bravebex.evry.presentation.rateapp;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds RateReportDialogFragment.presenter to a RateReportPresenter. a() returns one binding for
 * the fragment's one presenter field.
 */
public class RateReportPresenterBinder extends W.j_2<RateReportDialogFragment> {
    @Override
    public List<X.a_2<RateReportDialogFragment>> a() {
        ArrayList<X.a_2<RateReportDialogFragment>> result = new ArrayList<>();
        result.add(new RateReportPresenterBinding());
        return result;
    }

    public class RateReportPresenterBinding extends X.a_2<RateReportDialogFragment> {
        public RateReportPresenterBinding() {
            // The tag and RateReportPresenter.class must agree with the field and cast in a().
            super("presenter", PresenterType.LOCAL, null, RateReportPresenter.class);
        }

        @Override
        public void a(RateReportDialogFragment target, W.g_2 presenter) {
            target.presenter = (RateReportPresenter) presenter;
        }

        @Override
        public W.g_2<?> e(RateReportDialogFragment instance) {
            return instance.createPresenter();
        }
    }
}
