/*
 * Tells the MVP library how SearchFragment gets its presenter. getPresenterFields returns one
 * binding for the field named presenter, with LOCAL type and class SearchPresenter. The library
 * creates the instance through the fragment's own providePresenter, then passes it to bind, which
 * stores it in target.presenter.
 */
package com.bravebex.evry.presentation.search2;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SearchFragmentPresenterBinder extends PresenterBinder<SearchFragment> {
    @Override
    public List<PresenterField<SearchFragment>> getPresenterFields() {
        List<PresenterField<SearchFragment>> bindings = new ArrayList<>();
        bindings.add(new SearchPresenterBinding());
        return bindings;
    }

    public class SearchPresenterBinding extends PresenterField<SearchFragment> {
        public SearchPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, SearchPresenter.class);
        }

        @Override
        public void bind(SearchFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException for any presenter that is not a SearchPresenter.
            target.presenter = (SearchPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SearchFragment target) {
            return target.providePresenter();
        }
    }
}
