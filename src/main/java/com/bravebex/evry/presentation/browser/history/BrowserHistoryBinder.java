/*
 * Lets the MVP library create and attach the presenter of BrowserHistoryFragment.
 * getPresenterFields returns one descriptor. That descriptor obtains a presenter from the
 * fragment, and its bind stores the cast presenter in the fragment's presenter field.
 */
package com.bravebex.evry.presentation.browser.history;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class BrowserHistoryBinder extends PresenterBinder<BrowserHistoryFragment> {

    @Override
    public List<PresenterField<BrowserHistoryFragment>> getPresenterFields() {
        List<PresenterField<BrowserHistoryFragment>> bindings = new ArrayList<>();
        bindings.add(new BrowserHistoryPresenterField());
        return bindings;
    }

    public class BrowserHistoryPresenterField
            extends PresenterField<BrowserHistoryFragment> {
        public BrowserHistoryPresenterField() {
            // Passes the field name "presenter", the LOCAL type, a null tag and
            // BrowserHistoryPresenter, which is the class bind casts to.
            super("presenter", PresenterType.LOCAL, null, BrowserHistoryPresenter.class);
        }

        @Override
        public void bind(final BrowserHistoryFragment target, final MvpPresenter presenter) {
            target.presenter = (BrowserHistoryPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final BrowserHistoryFragment target) {
            // The browser-mode binders call providePresenter, but this one delegates to the
            // fragment's createPresenter method.
            return target.createPresenter();
        }
    }
}
