package com.bravebex.evry.presentation.tutorials.search;

import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a fresh one-element list on every call, since SearchTutorialFragment has a single
 * presenter binder under the tag "presenter".
 */
public class SearchTutorialPresenterBinders extends j_2<SearchTutorialFragment> {
    @Override
    public List<X.a_2<SearchTutorialFragment>> a() {
        List<X.a_2<SearchTutorialFragment>> binders = new ArrayList<>();
        binders.add(new SearchTutorialPresenterBinder());
        return binders;
    }
    public class SearchTutorialPresenterBinder extends X.a_2<SearchTutorialFragment> {
        public SearchTutorialPresenterBinder() {
            super("presenter", PresenterType.LOCAL, null, SearchTutorialPresenter.class);
        }

        /**
         * Casts to SearchTutorialPresenter. A presenter of any other type throws
         * ClassCastException here.
         */
        @Override
        public void a(SearchTutorialFragment target, W.g_2 presenter) {
            target.presenter = ((SearchTutorialPresenter)presenter);
        }

        /**
         * The fragment itself builds the presenter through providePresenter.
         */
        @Override
        public W.g_2<?> e(SearchTutorialFragment target) {
            return target.providePresenter();
        }
    }
}
