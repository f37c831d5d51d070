package com.bravebex.evry.presentation.widgets.list;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a single binding, for the fragment's presenter field.
 */
public class WidgetsListPresenterBinder extends j_2<WidgetsListFragment> {
    @Override
    public List<a_2<WidgetsListFragment>> a() {
        List<a_2<WidgetsListFragment>> binders = new ArrayList<>();
        binders.add(new WidgetsListPresenterBinding());
        return binders;
    }


    public class WidgetsListPresenterBinding extends a_2<WidgetsListFragment> {
        public WidgetsListPresenterBinding() {
            // The first argument matches the field that a assigns below, so keep the two in step
            // if the field is renamed.
            super("presenter", PresenterType.LOCAL, null, WidgetsListPresenter.class);
        }

        @Override
        public void a(WidgetsListFragment target, g_2 presenter) {
            // A presenter of any other class fails here with ClassCastException.
            target.presenter = (WidgetsListPresenter) presenter;
        }

        @Override
        public g_2<?> e(WidgetsListFragment target) {
            // The fragment's own createPresenter builds the instance.
            return target.createPresenter();
        }
    }
}
