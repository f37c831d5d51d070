/*
 * Tells the MVP library about the one presenter field of a BrowserFragment: getPresenterFields
 * returns a fresh single-entry list; the library calls providePresenter, which hands creation to
 * the fragment's createPresenter, and then calls bind, which stores the result in the fragment's
 * externalPresenter field.
 */
package com.bravebex.evry.presentation.browser;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class BrowserFragmentPresenterBinder extends PresenterBinder<BrowserFragment> {
    @Override
    public List<PresenterField<BrowserFragment>> getPresenterFields() {
        List<PresenterField<BrowserFragment>> arr = new ArrayList<>();
        arr.add(new BrowserPresenterField());
        return arr;
    }

    public class BrowserPresenterField extends PresenterField<BrowserFragment> {
        public BrowserPresenterField() {
            super("presenter", PresenterType.LOCAL, null, BrowserPresenter.class);
        }

        @Override
        public void bind(BrowserFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // BrowserPresenter.
            target.externalPresenter = (BrowserPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BrowserFragment delegated) {
            return delegated.createPresenter();
        }
    }
}
