/*
 * Lets the MVP library create and attach the presenter of BrowserModeTutorialFragment.
 * getPresenterFields returns one descriptor. Its providePresenter gets a presenter from the
 * fragment's providePresenter method, and its bind casts the presenter it is given and stores it
 * in the fragment's presenter field.
 */
package com.bravebex.evry.presentation.browser.browsermodeselection;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class BrowserModeTutorialBinder extends PresenterBinder<BrowserModeTutorialFragment> {
    @Override
    public List<PresenterField<BrowserModeTutorialFragment>> getPresenterFields() {
        // A new single-element list is built per call, so the fragment has exactly one managed
        // presenter.
        List<PresenterField<BrowserModeTutorialFragment>> bindings = new ArrayList<>();
        bindings.add(new BrowserModeTutorialPresenterField());
        return bindings;
    }

    public class BrowserModeTutorialPresenterField
            extends PresenterField<BrowserModeTutorialFragment> {
        public BrowserModeTutorialPresenterField() {
            // Passes the field name "presenter", the LOCAL type, a null tag and
            // BrowserModeTutorialPresenter. The cast in bind uses the same class and must stay in
            // step with it.
            super("presenter", PresenterType.LOCAL, null, BrowserModeTutorialPresenter.class);
        }

        @Override
        public void bind(final BrowserModeTutorialFragment target, final MvpPresenter presenter) {
            target.presenter = (BrowserModeTutorialPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final BrowserModeTutorialFragment target) {
            return target.providePresenter();
        }
    }
}
