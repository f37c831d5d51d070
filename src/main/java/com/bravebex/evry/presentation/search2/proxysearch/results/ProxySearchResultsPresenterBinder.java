/*
 * Lets Moxy create and attach the presenter of a BaseBravebexProxySearchResultsFragment.
 * getPresenterFields returns a new list with one binding. Moxy gets an instance from that
 * binding's providePresenter, which asks the fragment's createPresenter, and bind then stores it
 * on the fragment.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one binding. It fills the fragment's presenterBravebex field under the tag "presenterBravebex".
 */
public class ProxySearchResultsPresenterBinder extends PresenterBinder<BaseBravebexProxySearchResultsFragment> {
    public class BravebexResultsPresenterBinding extends PresenterField<BaseBravebexProxySearchResultsFragment> {
        public BravebexResultsPresenterBinding() {
            // The arguments are the LOCAL type, a null id, and
            // BaseBravebexProxySearchResultsPresenter as the class that bind casts to.
            super("presenterBravebex", PresenterType.LOCAL, null, BaseBravebexProxySearchResultsPresenter.class);
        }

        @Override
        public void bind(BaseBravebexProxySearchResultsFragment target, MvpPresenter presenter) {
            // The cast expects a BaseBravebexProxySearchResultsPresenter. Any other type fails
            // with ClassCastException.
            target.presenterBravebex = (BaseBravebexProxySearchResultsPresenter) presenter;
        }

        /**
         * Creation is left to the fragment's createPresenter. This binder never builds a presenter
         * itself.
         */
        @Override
        public MvpPresenter<?> providePresenter(BaseBravebexProxySearchResultsFragment target) {
            return target.createPresenter();
        }
    }

    /**
     * A new list is built on each call, so a caller may keep or change it without affecting later
     * calls.
     */
    @Override
    public List<PresenterField<BaseBravebexProxySearchResultsFragment>> getPresenterFields() {
        List<PresenterField<BaseBravebexProxySearchResultsFragment>> bindings = new ArrayList<>();
        bindings.add(new BravebexResultsPresenterBinding());
        return bindings;
    }
}
