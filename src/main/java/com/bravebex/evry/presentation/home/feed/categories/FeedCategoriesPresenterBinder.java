package com.bravebex.evry.presentation.home.feed.categories;

import W.g_2;

import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class FeedCategoriesPresenterBinder extends j_2<FeedCategoriesFragment> {
    @Override
    public List<X.a_2<FeedCategoriesFragment>> a() {
        List<X.a_2<FeedCategoriesFragment>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new FeedCategoriesPresenterBinding());
        return presenterBindings;
    }

    /**
     * Binds the single presenter field of FeedCategoriesFragment.
     */
    public class FeedCategoriesPresenterBinding extends X.a_2<FeedCategoriesFragment> {
        public FeedCategoriesPresenterBinding() {
            // The tag "presenter" matches the fragment field set in a(). LOCAL scope ties the
            // presenter to this fragment instance.
            super("presenter", PresenterType.LOCAL, null, FeedCategoriesPresenter.class);
        }

        @Override
        public void a(FeedCategoriesFragment target, g_2 presenter) {
            // The cast fails if a presenter of any other class is passed in.
            target.presenter = (FeedCategoriesPresenter)presenter;
        }

        @Override
        public g_2<?> e(FeedCategoriesFragment target) {
            return target.createPresenter();
        }
    }
}
