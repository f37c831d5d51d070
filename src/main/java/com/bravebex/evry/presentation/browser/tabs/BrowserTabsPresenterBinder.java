/*
 * Lets Moxy attach the presenter of BrowserTabsFragment. The list holds one PresenterField, whose
 * providePresenter asks the fragment for the presenter and whose bind stores it in the fragment's
 * presenter field.
 */
package com.bravebex.evry.presentation.browser.tabs;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class BrowserTabsPresenterBinder extends PresenterBinder<BrowserTabsFragment> {

    @Override
    public List<PresenterField<BrowserTabsFragment>> getPresenterFields() {
        final List<PresenterField<BrowserTabsFragment>> presenterBindings = new ArrayList<PresenterField<BrowserTabsFragment>>();
        presenterBindings.add(new BrowserTabsPresenterBinding());
        return presenterBindings;
    }

    public class BrowserTabsPresenterBinding extends PresenterField<BrowserTabsFragment> {
        public BrowserTabsPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, BrowserTabsPresenter.class);
        }

        @Override
        public void bind(BrowserTabsFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // BrowserTabsPresenter.
            target.presenter = (BrowserTabsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BrowserTabsFragment delegate) {
            return delegate.providePresenter();
        }
    }
}
