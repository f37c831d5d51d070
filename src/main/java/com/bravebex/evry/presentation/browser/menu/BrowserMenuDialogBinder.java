/*
 * Lets the MVP library create and attach the presenter of BrowserMenuDialogFragment. The single
 * descriptor from getPresenterFields gets a presenter from the fragment's createPresenter method,
 * and its bind casts the presenter to BrowserMenuDialogPresenter and stores it in the fragment's
 * presenter field.
 */
package com.bravebex.evry.presentation.browser.menu;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class BrowserMenuDialogBinder extends PresenterBinder<BrowserMenuDialogFragment> {

    @Override
    public List<PresenterField<BrowserMenuDialogFragment>> getPresenterFields() {
        List<PresenterField<BrowserMenuDialogFragment>> bindings = new ArrayList<>();
        bindings.add(new BrowserMenuDialogPresenterField());
        return bindings;
    }

    public class BrowserMenuDialogPresenterField
            extends PresenterField<BrowserMenuDialogFragment> {
        public BrowserMenuDialogPresenterField() {
            // Passes the field name "presenter", the LOCAL type, a null tag and
            // BrowserMenuDialogPresenter, which matches the cast in bind.
            super("presenter", PresenterType.LOCAL, null, BrowserMenuDialogPresenter.class);
        }

        @Override
        public void bind(final BrowserMenuDialogFragment target, final MvpPresenter presenter) {
            target.presenter = (BrowserMenuDialogPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final BrowserMenuDialogFragment target) {
            // Like the history binder, this uses createPresenter rather than providePresenter.
            return target.createPresenter();
        }
    }
}
