package com.bravebex.evry.presentation.adblock.whitelist;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter fields of WhiteListedDomainsFragment. There is one, so each call returns a
 * new single-entry list.
 */
public class WhiteListedDomainsPresenterBinder extends j_2<WhiteListedDomainsFragment> {
    @Override
    public List<X.a_2<WhiteListedDomainsFragment>> a() {
        List<X.a_2<WhiteListedDomainsFragment>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new WhiteListedDomainsPresenterBinding());
        return presenterBindings;
    }

    public class WhiteListedDomainsPresenterBinding extends X.a_2<WhiteListedDomainsFragment> {

        public WhiteListedDomainsPresenterBinding() {
            // The tag "presenter" matches the fragment field that a() assigns below.
            super(
                "presenter",
                PresenterType.LOCAL,
                null,
                WhiteListedDomainsPresenter.class
            );
        }

        @Override
        public void a(WhiteListedDomainsFragment target, g_2 presenter) {
            // Throws ClassCastException if the presenter passed in is not a
            // WhiteListedDomainsPresenter.
            target.presenter = (WhiteListedDomainsPresenter) presenter;
        }

        @Override
        public g_2<?> e(WhiteListedDomainsFragment target) {
            // Creation is left to the fragment's providePresenter().
            return target.providePresenter();
        }
    }
}
