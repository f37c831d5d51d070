/*
 * Lets the MVP library create and attach the presenter of BrowserModeSelectionFragment.
 * getPresenterFields returns one field descriptor. Its providePresenter asks the fragment for a
 * presenter, and its bind writes the presenter it is given into the fragment's presenter field.
 */
package com.bravebex.evry.presentation.browser.browsermodeselection;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class BrowserModeSelectionBinder extends PresenterBinder<BrowserModeSelectionFragment> {

    @Override
    public List<PresenterField<BrowserModeSelectionFragment>> getPresenterFields() {
        // A new list is built on each call and holds exactly one descriptor, so the fragment has a
        // single managed presenter.
        List<PresenterField<BrowserModeSelectionFragment>> bindings = new ArrayList<>();
        bindings.add(new BrowserModeSelectionPresenterField());
        return bindings;
    }

    public class BrowserModeSelectionPresenterField
            extends PresenterField<BrowserModeSelectionFragment> {
        public BrowserModeSelectionPresenterField() {
            // Passes the field name "presenter", the LOCAL type, a null tag and
            // BrowserModePresenter as the class. bind casts to that same class, so the two must
            // change together.
            super("presenter", PresenterType.LOCAL, null, BrowserModePresenter.class);
        }

        @Override
        public void bind(final BrowserModeSelectionFragment target, final MvpPresenter presenter) {
            target.presenter = (BrowserModePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final BrowserModeSelectionFragment target) {
            return target.providePresenter();
        }

    }
}
