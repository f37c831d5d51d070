package com.bravebex.evry.presentation.adblock.subscriptions;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter fields of AdblockSubscriptionsFragment. There is one, so each call builds
 * and returns a new single-entry list.
 */
public class AdblockSubscriptionsPresenterBinder extends j_2<AdblockSubscriptionsFragment> {
    @Override
    public List<X.a_2<AdblockSubscriptionsFragment>> a() {
        List<X.a_2<AdblockSubscriptionsFragment>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new AdblockSubscriptionsPresenterBinding());
        return presenterBindings;
    }

    public class AdblockSubscriptionsPresenterBinding extends X.a_2<AdblockSubscriptionsFragment> {

        public AdblockSubscriptionsPresenterBinding() {
            // The tag "presenter" matches the name of the fragment field assigned in a() below.
            super(
                "presenter",
                PresenterType.LOCAL,
                null,
                AdblockSubscriptionsPresenter.class
            );
        }

        @Override
        public void a(AdblockSubscriptionsFragment target, g_2 presenter) {
            // Throws ClassCastException if the presenter passed in is not an
            // AdblockSubscriptionsPresenter.
            target.presenter = (AdblockSubscriptionsPresenter) presenter;
        }

        @Override
        public g_2<?> e(AdblockSubscriptionsFragment target) {
            // The fragment's providePresenter() creates the instance.
            return target.providePresenter();
        }
    }
}
