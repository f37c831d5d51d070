/*
 * Lets Moxy fill the search tutorial fragment's presenter field. getPresenterFields returns one
 * descriptor: its providePresenter asks the fragment to build the presenter, and its bind writes
 * the result back into the fragment.
 */
package com.bravebex.evry.presentation.tutorials.search;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SearchTutorialPresenterBinders extends PresenterBinder<SearchTutorialFragment> {
    @Override
    public List<PresenterField<SearchTutorialFragment>> getPresenterFields() {
        List<PresenterField<SearchTutorialFragment>> binders = new ArrayList<>();
        // A new list and a new descriptor are built on every call; nothing is cached here.
        binders.add(new SearchTutorialPresenterBinder());
        return binders;
    }
    public class SearchTutorialPresenterBinder extends PresenterField<SearchTutorialFragment> {
        public SearchTutorialPresenterBinder() {
            super("presenter", PresenterType.LOCAL, null, SearchTutorialPresenter.class);
        }

        @Override
        public void bind(SearchTutorialFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter passed in is not a
            // SearchTutorialPresenter.
            target.presenter = ((SearchTutorialPresenter)presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(SearchTutorialFragment target) {
            return target.providePresenter();
        }
    }
}
