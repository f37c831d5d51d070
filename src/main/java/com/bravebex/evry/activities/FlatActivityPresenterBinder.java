/*
 * Tells the MVP library how to fill the presenter field of FlatActivity. getPresenterFields
 * returns a single binding, which has the activity create the presenter and later assigns the
 * presenter back to it.
 */
package com.bravebex.evry.activities;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class FlatActivityPresenterBinder extends PresenterBinder<FlatActivity> {
    public FlatActivityPresenterBinder() {
    }

    @Override
    public List<PresenterField<FlatActivity>> getPresenterFields() {
        ArrayList<PresenterField<FlatActivity>> list = new ArrayList<>();
        list.add(new FlatActivityPresenterBinder.FlatPresenterBinding());
        return list;
    }

    public class FlatPresenterBinding extends PresenterField<FlatActivity> {
        public FlatPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, FlatPresenter.class);
        }

        @Override
        public void bind(FlatActivity target, MvpPresenter presenter) {
            // The cast is unchecked, so a presenter of any other class makes this throw
            // ClassCastException.
            target.presenter = (FlatPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FlatActivity target) {
            // Creating the presenter is left to the activity's own injectPresenter method.
            return target.injectPresenter();
        }
    }
}
