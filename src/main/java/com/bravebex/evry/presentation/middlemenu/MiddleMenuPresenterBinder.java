/*
 * Binds MiddleMenuFragment to its presenter through a single LOCAL binding named "presenter". The
 * fragment's createPresenter supplies the instance, and bind stores it back into the fragment's
 * presenter field.
 */
package com.bravebex.evry.presentation.middlemenu;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class MiddleMenuPresenterBinder extends PresenterBinder<MiddleMenuFragment> {

    @Override
    public List<PresenterField<MiddleMenuFragment>> getPresenterFields() {
        List<PresenterField<MiddleMenuFragment>> allBindings = new ArrayList<>();

        allBindings.add(new MiddleMenuPresenterBinding());
        return allBindings;
    }

    public class MiddleMenuPresenterBinding extends PresenterField<MiddleMenuFragment> {

        public MiddleMenuPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, MiddleMenuPresenter.class);
        }

        @Override
        public void bind(final MiddleMenuFragment target, final MvpPresenter presenter) {
            // The cast fails with ClassCastException for any presenter that is not a
            // MiddleMenuPresenter.
            target.presenter = (MiddleMenuPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final MiddleMenuFragment delegate) {
            // The fragment method used here is createPresenter, not providePresenter as on the
            // mentions layout.
            return delegate.createPresenter();
        }
    }
}
