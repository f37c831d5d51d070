package com.bravebex.evry.presentation.adblock.stats;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter fields of AdblockStatsFragment. There is one, so each call builds and
 * returns a new list holding a single binding.
 */
public class AdblockStatsPresenterBinder extends j_2<AdblockStatsFragment> {
    @Override
    public List<X.a_2<AdblockStatsFragment>> a() {
        List<X.a_2<AdblockStatsFragment>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new AdblockStatsPresenterBinding());
        return presenterBindings;
    }

    public class AdblockStatsPresenterBinding extends X.a_2<AdblockStatsFragment> {

        public AdblockStatsPresenterBinding() {
            // The tag "presenter" matches the fragment field that a() assigns below.
            super(
                "presenter",
                PresenterType.LOCAL,
                null,
                AdblockStatsPresenter.class
            );
        }

        @Override
        public void a(AdblockStatsFragment target, g_2 presenter) {
            // Throws ClassCastException if the presenter passed in is not an
            // AdblockStatsPresenter.
            target.presenter = (AdblockStatsPresenter) presenter;
        }

        @Override
        public g_2<?> e(AdblockStatsFragment target) {
            // The fragment's providePresenter() creates the instance, not this binding.
            return target.providePresenter();
        }
    }
}
