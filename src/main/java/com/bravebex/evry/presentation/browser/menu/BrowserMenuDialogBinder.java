package com.bravebex.evry.presentation.browser.menu;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the single presenter field of BrowserMenuDialogFragment, so the returned list always holds
 * one binding.
 */
public class BrowserMenuDialogBinder extends W.j_2<BrowserMenuDialogFragment> {

    @Override
    public List<X.a_2<BrowserMenuDialogFragment>> a() {
        List<X.a_2<BrowserMenuDialogFragment>> bindings = new ArrayList<>();
        bindings.add(new BrowserMenuDialogPresenterField());
        return bindings;
    }

    public class BrowserMenuDialogPresenterField
            extends X.a_2<BrowserMenuDialogFragment> {
        public BrowserMenuDialogPresenterField() {
            // This class must match the cast in a(), or assigning the presenter throws at run
            // time.
            super("presenter", PresenterType.LOCAL, null, BrowserMenuDialogPresenter.class);
        }

        @Override
        public void a(final BrowserMenuDialogFragment target, final W.g_2 presenter) {
            target.presenter = (BrowserMenuDialogPresenter) presenter;
        }

        @Override
        public W.g_2<?> e(final BrowserMenuDialogFragment target) {
            return target.createPresenter();
        }
    }
}
