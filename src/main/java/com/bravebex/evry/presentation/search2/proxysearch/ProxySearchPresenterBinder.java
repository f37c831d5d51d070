package com.bravebex.evry.presentation.search2.proxysearch;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the presenter bindings for ProxySearchFragment. The list built in a() has exactly one
 * entry, for the fragment's field named presenter.
 */
public class ProxySearchPresenterBinder extends j_2<ProxySearchFragment> {
    public class ProxySearchPresenterBinding extends a_2<ProxySearchFragment> {
        public ProxySearchPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, ProxySearchPresenter.class);
        }

        @Override
        public void a(ProxySearchFragment target, g_2 presenter) {
            // The cast expects the instance made by e() below. Any other type fails here with
            // ClassCastException.
            target.presenter = (ProxySearchPresenter) presenter;
        }

        @Override
        public g_2<?> e(ProxySearchFragment target) {
            // The fragment builds its own presenter through providePresenter.
            return target.providePresenter();
        }
    }

    @Override
    public List<a_2<ProxySearchFragment>> a() {
        List<a_2<ProxySearchFragment>> bindings = new ArrayList<>();
        bindings.add(new ProxySearchPresenterBinding());
        return bindings;
    }
}
