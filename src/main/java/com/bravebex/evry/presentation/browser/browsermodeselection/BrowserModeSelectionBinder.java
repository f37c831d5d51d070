package com.bravebex.evry.presentation.browser.browsermodeselection;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the single presenter field of BrowserModeSelectionFragment, so the returned list always
 * holds exactly one binding.
 */
public class BrowserModeSelectionBinder extends W.j_2<BrowserModeSelectionFragment> {

    @Override
    public List<X.a_2<BrowserModeSelectionFragment>> a() {
        List<X.a_2<BrowserModeSelectionFragment>> bindings = new ArrayList<>();
        bindings.add(new BrowserModeSelectionPresenterField());
        return bindings;
    }

    public class BrowserModeSelectionPresenterField
            extends X.a_2<BrowserModeSelectionFragment> {
        public BrowserModeSelectionPresenterField() {
            // The class passed here must stay the one cast to in a(), or the assignment throws at
            // run time.
            super("presenter", PresenterType.LOCAL, null, BrowserModePresenter.class);
        }

        @Override
        public void a(final BrowserModeSelectionFragment target, final W.g_2 presenter) {
            target.presenter = (BrowserModePresenter) presenter;
        }

        @Override
        public W.g_2<?> e(final BrowserModeSelectionFragment target) {
            return target.createPresenter();
        }

    }
}
