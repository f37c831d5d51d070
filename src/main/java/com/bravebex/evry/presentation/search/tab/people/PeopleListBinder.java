/*
 * Wires the presenter field of PeopleListFragment for the MVP library. getPresenterFields returns
 * a new list holding one field description. That field's providePresenter delegates creation to
 * the fragment's createPresenter, and its bind assigns the resulting presenter to the fragment.
 */
package com.bravebex.evry.presentation.search.tab.people;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class PeopleListBinder extends PresenterBinder<PeopleListFragment> {

    @Override
    public List<PresenterField<PeopleListFragment>> getPresenterFields() {
        final List<PresenterField<PeopleListFragment>> arr = new ArrayList<>();

        arr.add(new PeopleListPresenterField());

        return arr;
    }

    public class PeopleListPresenterField
            extends PresenterField<PeopleListFragment> {

        public PeopleListPresenterField() {
            super("presenter", PresenterType.LOCAL, null, PeopleListPresenter.class);
        }

        @Override
        public void bind(final PeopleListFragment target, final MvpPresenter presenter) {
            // The presenter is stored in presenter. The cast throws ClassCastException for any
            // other presenter type.
            target.presenter = (PeopleListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final PeopleListFragment target) {
            // The fragment decides how the presenter is built. This field only forwards the call
            // and returns the result unchanged.
            return target.createPresenter();
        }
    }
}
