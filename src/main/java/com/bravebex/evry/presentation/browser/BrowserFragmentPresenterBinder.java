package com.bravebex.evry.presentation.browser;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class BrowserFragmentPresenterBinder extends j_2<BrowserFragment> {
    /**
     * The list always holds exactly one presenter field for BrowserFragment.
     */
    @Override
    public List<a_2<BrowserFragment>> a() {
        List<a_2<BrowserFragment>> arr = new ArrayList<>();
        arr.add(new BrowserPresenterField());
        return arr;
    }

    public class BrowserPresenterField extends a_2<BrowserFragment> {
        public BrowserPresenterField() {
            super("presenter", PresenterType.LOCAL, null, BrowserPresenter.class);
        }

        @Override
        public void a(BrowserFragment target, g_2 presenter) {
            // The cast throws ClassCastException if the presenter is not a BrowserPresenter.
            target.presenter = (BrowserPresenter)presenter;
        }

        @Override
        public g_2<?> e(BrowserFragment delegated) {
            // The fragment's own createPresenter builds the instance.
            return delegated.createPresenter();
        }
    }
}
