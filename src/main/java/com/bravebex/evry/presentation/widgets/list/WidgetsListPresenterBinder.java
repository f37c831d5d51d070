/*
 * Tells the MVP library how to fill the presenter field of WidgetsListFragment. getPresenterFields
 * returns a single binding: its providePresenter asks the fragment to create the presenter, and
 * its bind writes that presenter back into the fragment.
 */
package com.bravebex.evry.presentation.widgets.list;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class WidgetsListPresenterBinder extends PresenterBinder<WidgetsListFragment> {
    @Override
    public List<PresenterField<WidgetsListFragment>> getPresenterFields() {
        List<PresenterField<WidgetsListFragment>> binders = new ArrayList<>();
        binders.add(new WidgetsListPresenterBinding());
        return binders;
    }


    public class WidgetsListPresenterBinding extends PresenterField<WidgetsListFragment> {
        public WidgetsListPresenterBinding() {
            // Tag is presenter, type LOCAL and presenter id null. The class given here has to
            // match the cast done in bind.
            super("presenter", PresenterType.LOCAL, null, WidgetsListPresenter.class);
        }

        @Override
        public void bind(WidgetsListFragment target, MvpPresenter presenter) {
            // This writes the field directly, so WidgetsListFragment.presenter must stay visible
            // to this package. Any presenter that is not a WidgetsListPresenter fails on the cast.
            target.presenter = (WidgetsListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WidgetsListFragment target) {
            // The fragment decides how its presenter is built, so this binding holds no
            // construction logic of its own.
            return target.createPresenter();
        }
    }
}
