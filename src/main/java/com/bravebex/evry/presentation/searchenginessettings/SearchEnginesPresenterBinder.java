/*
 * Tells the Moxy MVP delegate how to create and attach the presenter for SearchEnginesFragment.
 * The delegate gets the field list from getPresenterFields. For that single field it obtains an
 * instance through providePresenter, which asks the fragment's createPresenter, and then hands the
 * instance to bind, which writes it into the fragment's presenter field.
 */
package com.bravebex.evry.presentation.searchenginessettings;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Binds the fragment's "presenter" field to a locally scoped SearchEnginesPresenter.
public class SearchEnginesPresenterBinder extends PresenterBinder<SearchEnginesFragment> {
    public class SearchEnginesPresenterField extends PresenterField<SearchEnginesFragment> {
        public SearchEnginesPresenterField() {
            super("presenter", PresenterType.LOCAL, null, SearchEnginesPresenter.class);
        }

        @Override
        public void bind(SearchEnginesFragment target, MvpPresenter presenter) {
            // The cast relies on the delegate passing back the SearchEnginesPresenter that
            // providePresenter produced; any other type fails here with ClassCastException.
            target.presenter = (SearchEnginesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SearchEnginesFragment target) {
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<SearchEnginesFragment>> getPresenterFields() {
        // A new one-element list is built on every call, so a caller that changes it affects no
        // later call.
        List<PresenterField<SearchEnginesFragment>> presenters = new ArrayList();
        presenters.add(new SearchEnginesPresenterField());
        return presenters;
    }
}
