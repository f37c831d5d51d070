package com.bravebex.evry.presentation.middlemenu;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for MiddleMenuFragment. a() always returns a one-entry
 * list.
 */
public class MiddleMenuPresenterBinder extends j_2<MiddleMenuFragment> {

    @Override
    public List<a_2<MiddleMenuFragment>> a() {
        List<a_2<MiddleMenuFragment>> allBindings = new ArrayList<>();

        allBindings.add(new MiddleMenuPresenterBinding());
        return allBindings;
    }

    public class MiddleMenuPresenterBinding extends a_2<MiddleMenuFragment> {

        public MiddleMenuPresenterBinding() {
            // The binding is named "presenter" with LOCAL scope and no extra tag, and is tied to
            // MiddleMenuPresenter.
            super("presenter", PresenterType.LOCAL, null, MiddleMenuPresenter.class);
        }

        @Override
        public void a(final MiddleMenuFragment target, final g_2 presenter) {
            // Unchecked cast: a presenter of another type fails here with ClassCastException.
            target.presenter = (MiddleMenuPresenter) presenter;
        }

        @Override
        public g_2<?> e(final MiddleMenuFragment delegate) {
            return delegate.createPresenter();
        }
    }
}
