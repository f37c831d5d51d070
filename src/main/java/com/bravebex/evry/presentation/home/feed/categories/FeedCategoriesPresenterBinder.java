/*
 * Binds a presenter to FeedCategoriesFragment through one PresenterField. The library asks that
 * field for a presenter, which the fragment creates, and then has the field store that presenter
 * on the fragment.
 */
package com.bravebex.evry.presentation.home.feed.categories;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class FeedCategoriesPresenterBinder extends PresenterBinder<FeedCategoriesFragment> {
    @Override
    public List<PresenterField<FeedCategoriesFragment>> getPresenterFields() {
        List<PresenterField<FeedCategoriesFragment>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new FeedCategoriesPresenterBinding());
        return presenterBindings;
    }

    public class FeedCategoriesPresenterBinding extends PresenterField<FeedCategoriesFragment> {
        public FeedCategoriesPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, FeedCategoriesPresenter.class);
        }

        @Override
        public void bind(FeedCategoriesFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException for any other presenter type. The fragment's
            // presenter field must be reachable from this package.
            target.presenter = (FeedCategoriesPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FeedCategoriesFragment target) {
            // Creation is left to the fragment's createPresenter, so changes to how the presenter
            // is built belong there.
            return target.createPresenter();
        }
    }
}
