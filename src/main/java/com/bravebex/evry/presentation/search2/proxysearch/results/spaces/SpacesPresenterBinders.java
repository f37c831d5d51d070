/*
 * Binds SpacesProxySearchResultFragment to its presenter for the MVP library. The single field
 * binder asks the fragment's createPresenter to build the presenter, then stores the instance in
 * the fragment's presenter field.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.spaces;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SpacesPresenterBinders extends PresenterBinder<SpacesProxySearchResultFragment> {

    @Override
    public List<PresenterField<SpacesProxySearchResultFragment>> getPresenterFields() {
        List<PresenterField<SpacesProxySearchResultFragment>> presenters = new ArrayList<>();
        presenters.add(new SpacesPresenterBinder());
        return presenters;
    }

    public class SpacesPresenterBinder extends PresenterField<SpacesProxySearchResultFragment> {
        public SpacesPresenterBinder() {
            // LOCAL with a null presenter id keeps the presenter tied to this fragment instead of
            // sharing it under an id.
            super("presenter", PresenterType.LOCAL, null, SpacesProxySearchResultPresenter.class);
        }

        @Override
        public void bind(SpacesProxySearchResultFragment target, MvpPresenter presenter) {
            // The cast holds while createPresenter returns a SpacesProxySearchResultPresenter, and
            // the presenter field must be visible to this package.
            target.presenter = (SpacesProxySearchResultPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SpacesProxySearchResultFragment target) {
            return target.createPresenter();
        }
    }
}
