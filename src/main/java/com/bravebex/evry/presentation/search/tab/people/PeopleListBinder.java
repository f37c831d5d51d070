package com.bravebex.evry.presentation.search.tab.people;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter fields to bind on a PeopleListFragment. There is exactly one.
 */
public class PeopleListBinder extends j_2<PeopleListFragment> {

    @Override
    public List<X.a_2<PeopleListFragment>> a() {
        final List<X.a_2<PeopleListFragment>> arr = new ArrayList<>();

        arr.add(new PeopleListPresenterField());

        return arr;
    }

    public class PeopleListPresenterField
            extends X.a_2<PeopleListFragment> {

        public PeopleListPresenterField() {
            super("presenter", PresenterType.LOCAL, null, PeopleListPresenter.class);
        }

        @Override
        public void a(final PeopleListFragment target, final g_2 presenter) {
            // The presenter is stored in presenter2. The cast throws ClassCastException for any
            // other presenter type.
            target.presenter2 = (PeopleListPresenter) presenter;
        }

        @Override
        public g_2<?> e(final PeopleListFragment target) {
            // The fragment builds its own presenter. This binder does not construct one.
            return target.createPresenter();
        }
    }
}
