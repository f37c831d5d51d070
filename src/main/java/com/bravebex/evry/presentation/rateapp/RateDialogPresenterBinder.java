package com.bravebex.evry.presentation.rateapp;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds RateDialogFragment.presenter to a RatePresenter. a() returns one binding for the
 * fragment's one presenter field.
 */
public class RateDialogPresenterBinder extends W.j_2<RateDialogFragment> {
    @Override
    public List<X.a_2<RateDialogFragment>> a() {
        ArrayList<X.a_2<RateDialogFragment>> result = new ArrayList<>();
        result.add(new RateDialogPresenterBinding());
        return result;
    }

    public class RateDialogPresenterBinding extends X.a_2<RateDialogFragment> {
        public RateDialogPresenterBinding() {
            // The tag and RatePresenter.class must agree with the field and cast in a().
            super("presenter", PresenterType.LOCAL, null, RatePresenter.class);
        }

        @Override
        public void a(RateDialogFragment target, W.g_2 presenter) {
            target.presenter = (RatePresenter) presenter;
        }

        @Override
        public W.g_2<?> e(RateDialogFragment instance) {
            return instance.createPresenter();
        }
    }
}
