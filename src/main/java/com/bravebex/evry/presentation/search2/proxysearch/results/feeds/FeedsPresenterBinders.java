/*
 * Connects FeedsProxySearchResultFragment to its presenter for the MVP library. getPresenterFields
 * returns one field binder. That binder asks the fragment's providePresenter to build the
 * presenter, then writes the instance into the fragment's presenter field.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.feeds;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class FeedsPresenterBinders extends PresenterBinder<FeedsProxySearchResultFragment> {

    @Override
    public List<PresenterField<FeedsProxySearchResultFragment>> getPresenterFields() {
        List<PresenterField<FeedsProxySearchResultFragment>> presenters = new ArrayList<>();
        presenters.add(new FeedsPresenterBinder());
        return presenters;
    }

    public class FeedsPresenterBinder extends PresenterField<FeedsProxySearchResultFragment> {
        public FeedsPresenterBinder() {
            // LOCAL with a null presenter id ties the presenter to this fragment instead of
            // sharing it under an id.
            super("presenter", PresenterType.LOCAL, null, FeedsProxySearchResultPresenter.class);
        }

        @Override
        public void bind(FeedsProxySearchResultFragment target, MvpPresenter presenter) {
            // The cast holds while providePresenter returns a FeedsProxySearchResultPresenter, and
            // the presenter field must stay visible to this package.
            target.presenter = (FeedsProxySearchResultPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FeedsProxySearchResultFragment target) {
            return target.providePresenter();
        }
    }
}
