/*
 * Lets Moxy create the single presenter of BrowserTabsPagerFragment and hand it to the fragment.
 * getPresenterFields returns a newly built list holding one PresenterField. That field's
 * providePresenter asks the fragment for a presenter, and its bind writes the presenter into the
 * fragment's presenter field.
 */
package com.bravebex.evry.presentation.browser.tabs;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class BrowserTabsPagerPresenterBinder extends PresenterBinder<BrowserTabsPagerFragment> {

    @Override
    public List<PresenterField<BrowserTabsPagerFragment>> getPresenterFields() {
        final List<PresenterField<BrowserTabsPagerFragment>> presenterBindings =
                new ArrayList<PresenterField<BrowserTabsPagerFragment>>();
        presenterBindings.add(new BrowserTabsPagerPresenterBinding());
        return presenterBindings;
    }

    public class BrowserTabsPagerPresenterBinding extends PresenterField<BrowserTabsPagerFragment> {
        public BrowserTabsPagerPresenterBinding() {
            // The tag "presenter", the LOCAL type and the null presenter id are passed to
            // PresenterField as they stand. The class argument names the type that bind casts to.
            super("presenter", PresenterType.LOCAL, null, BrowserTabsPagerPresenter.class);
        }

        @Override
        public void bind(BrowserTabsPagerFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // BrowserTabsPagerPresenter.
            target.presenter = (BrowserTabsPagerPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BrowserTabsPagerFragment delegate) {
            return delegate.providePresenter();
        }
    }
}
