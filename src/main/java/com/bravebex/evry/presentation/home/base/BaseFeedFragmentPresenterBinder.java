/*
 * Binds BaseFeedFragment's presenter field for the MVP library: the single binding gets a
 * FeedPresenter from the fragment's own createPresenter and stores it in the field with a cast.
 */
package com.bravebex.evry.presentation.home.base;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;
import com.bravebex.evry.presentation.home.feed.FeedPresenter;

import java.util.ArrayList;
import java.util.List;

public class BaseFeedFragmentPresenterBinder extends PresenterBinder<BaseFeedFragment> {

    @Override
    public List<PresenterField<BaseFeedFragment>> getPresenterFields() {
        List<PresenterField<BaseFeedFragment>> bindings = new ArrayList<>();

        bindings.add(new FeedPresenterBinding());

        return bindings;
    }

    public class FeedPresenterBinding extends PresenterField<BaseFeedFragment> {

        public FeedPresenterBinding() {
            // The name "presenter" matches the field that bind writes, and FeedPresenter is the
            // class that bind casts to.
            super("presenter", PresenterType.LOCAL, null, FeedPresenter.class);
        }

        @Override
        public void bind(BaseFeedFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter handed in is not a FeedPresenter.
            target.presenter = (FeedPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BaseFeedFragment delegateProvider) {
            return delegateProvider.createPresenter();
        }
    }

}
