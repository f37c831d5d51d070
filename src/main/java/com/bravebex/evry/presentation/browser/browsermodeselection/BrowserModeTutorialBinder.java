package com.bravebex.evry.presentation.browser.browsermodeselection;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the single presenter field of BrowserModeTutorialFragment, so the returned list always
 * holds exactly one binding.
 */
public class BrowserModeTutorialBinder extends W.j_2<BrowserModeTutorialFragment> {
    @Override
    public List<X.a_2<BrowserModeTutorialFragment>> a() {
        List<X.a_2<BrowserModeTutorialFragment>> bindings = new ArrayList<>();
        bindings.add(new BrowserModeTutorialPresenterField());
        return bindings;
    }

    public class BrowserModeTutorialPresenterField
            extends X.a_2<BrowserModeTutorialFragment> {
        public BrowserModeTutorialPresenterField() {
            // This class must match the cast in a(), or assigning the presenter throws at run
            // time.
            super("presenter", PresenterType.LOCAL, null, BrowserModeTutorialPresenter.class);
        }

        @Override
        public void a(final BrowserModeTutorialFragment target, final W.g_2 presenter) {
            target.presenter = (BrowserModeTutorialPresenter) presenter;
        }

        @Override
        public W.g_2<?> e(final BrowserModeTutorialFragment target) {
            return target.createPresenter();
        }
    }
}
