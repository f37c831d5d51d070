/*
 * Wires AdblockStatsFragment to its presenter for the Moxy framework. getPresenterFields hands
 * over a single PresenterField. The framework asks that field for a presenter through
 * providePresenter, which defers to the fragment, and then passes a presenter to bind, which
 * stores it in the fragment's presenter field.
 */
package com.bravebex.evry.presentation.adblock.stats;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AdblockStatsPresenterBinder extends PresenterBinder<AdblockStatsFragment> {
    @Override
    public List<PresenterField<AdblockStatsFragment>> getPresenterFields() {
        List<PresenterField<AdblockStatsFragment>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new AdblockStatsPresenterBinding());
        return presenterBindings;
    }

    public class AdblockStatsPresenterBinding extends PresenterField<AdblockStatsFragment> {

        public AdblockStatsPresenterBinding() {
            super(
                "presenter",
                PresenterType.LOCAL,
                null,
                AdblockStatsPresenter.class
            );
        }

        @Override
        public void bind(AdblockStatsFragment target, MvpPresenter presenter) {
            // Casting to AdblockStatsPresenter throws ClassCastException if any other presenter
            // type is passed in.
            target.presenter = (AdblockStatsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AdblockStatsFragment target) {
            return target.providePresenter();
        }
    }
}
