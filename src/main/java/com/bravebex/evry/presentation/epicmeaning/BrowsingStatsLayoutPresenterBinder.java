package com.bravebex.evry.presentation.epicmeaning;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the layout's only presenter binding, so the returned list always holds exactly one
 * entry.
 */
public class BrowsingStatsLayoutPresenterBinder extends j_2<BrowsingStatsLayout> {
    @Override
    public List<a_2<BrowsingStatsLayout>> a() {
        List<a_2<BrowsingStatsLayout>> bindings = new ArrayList<>();
        bindings.add(new BrowsingStatsLayoutPresenterBinding());
        return bindings;
    }

    public class BrowsingStatsLayoutPresenterBinding extends a_2<BrowsingStatsLayout> {

        @Override
        public void a(BrowsingStatsLayout target, g_2 presenter) {
            // The cast must name the same class that is passed to super below, or the assignment
            // fails at run time.
            target.presenter = (BrowsingStatsLayoutPresenter) presenter;
        }

        public BrowsingStatsLayoutPresenterBinding() {
            // The name "presenter" matches the field assigned in a(); LOCAL with a null tag.
            super("presenter", PresenterType.LOCAL, null, BrowsingStatsLayoutPresenter.class);
        }

        @Override
        public g_2<?> e(BrowsingStatsLayout target) {
            return target.createPresenter();
        }
    }
}
