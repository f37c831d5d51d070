package com.bravebex.evry.presentation.browser.history;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the single presenter field of BrowserHistoryFragment, so the returned list always holds
 * one binding.
 */
public class BrowserHistoryBinder extends W.j_2<BrowserHistoryFragment> {

    @Override
    public List<X.a_2<BrowserHistoryFragment>> a() {
        List<X.a_2<BrowserHistoryFragment>> bindings = new ArrayList<>();
        bindings.add(new BrowserHistoryPresenterField());
        return bindings;
    }

    public class BrowserHistoryPresenterField
            extends X.a_2<BrowserHistoryFragment> {
        public BrowserHistoryPresenterField() {
            // This class must match the cast in a(), or assigning the presenter throws at run
            // time.
            super("presenter", PresenterType.LOCAL, null, BrowserHistoryPresenter.class);
        }

        @Override
        public void a(final BrowserHistoryFragment target, final W.g_2 presenter) {
            target.presenter = (BrowserHistoryPresenter) presenter;
        }

        @Override
        public W.g_2<?> e(final BrowserHistoryFragment target) {
            return target.createPresenter();
        }
    }
}
