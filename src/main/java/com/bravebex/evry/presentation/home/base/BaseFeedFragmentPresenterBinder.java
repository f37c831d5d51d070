package com.bravebex.evry.presentation.home.base;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;
import com.bravebex.evry.presentation.home.feed.FeedPresenter;

import java.util.ArrayList;
import java.util.List;

public class BaseFeedFragmentPresenterBinder extends j_2<BaseFeedFragment> {

    @Override
    public List<a_2<BaseFeedFragment>> a() {
        List<a_2<BaseFeedFragment>> bindings = new ArrayList<>();

        bindings.add(new FeedPresenterBinding());

        return bindings;
    }

    /**
     * Fills the fragment's "presenter" field with a FeedPresenter that the fragment creates
     * itself.
     */
    public class FeedPresenterBinding extends a_2<BaseFeedFragment> {

        public FeedPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, FeedPresenter.class);
        }

        @Override
        public void a(BaseFeedFragment target, g_2 presenter) {
            // The cast throws ClassCastException if a presenter of any other type arrives.
            target.presenter = (FeedPresenter)presenter;
        }

        @Override
        public g_2<?> e(BaseFeedFragment delegateProvider) {
            return delegateProvider.createPresenter();
        }
    }

}
