package com.bravebex.evry.presentation.search2.proxysearch.results;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one binding. It fills the fragment's presenter4 field under the tag "presenterBravebex".
 */
public class ProxySearchResultsPresenterBinder extends j_2<BaseBravebexProxySearchResultsFragment> {
    public class BravebexResultsPresenterBinding extends a_2<BaseBravebexProxySearchResultsFragment> {
        public BravebexResultsPresenterBinding() {
            super("presenterBravebex", PresenterType.LOCAL, null, BaseBravebexProxySearchResultsPresenter.class);
        }

        @Override
        public void a(BaseBravebexProxySearchResultsFragment target, g_2 presenter) {
            // The cast expects a BaseBravebexProxySearchResultsPresenter. Any other type fails
            // with ClassCastException.
            target.presenter4 = (BaseBravebexProxySearchResultsPresenter) presenter;
        }

        @Override
        public g_2<?> e(BaseBravebexProxySearchResultsFragment target) {
            // The fragment decides which presenter instance is made, through its createPresenter
            // method.
            return target.createPresenter();
        }
    }

    @Override
    public List<a_2<BaseBravebexProxySearchResultsFragment>> a() {
        List<a_2<BaseBravebexProxySearchResultsFragment>> bindings = new ArrayList<>();
        bindings.add(new BravebexResultsPresenterBinding());
        return bindings;
    }
}
