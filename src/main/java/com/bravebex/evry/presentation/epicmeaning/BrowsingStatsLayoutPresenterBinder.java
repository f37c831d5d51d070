/*
 * Connects BrowsingStatsLayout to its presenter: getPresenterFields returns one binding that
 * obtains the presenter from the layout's createPresenter and then assigns it to the layout's
 * presenter field.
 */
package com.bravebex.evry.presentation.epicmeaning;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class BrowsingStatsLayoutPresenterBinder extends PresenterBinder<BrowsingStatsLayout> {
    @Override
    public List<PresenterField<BrowsingStatsLayout>> getPresenterFields() {
        List<PresenterField<BrowsingStatsLayout>> bindings = new ArrayList<>();
        bindings.add(new BrowsingStatsLayoutPresenterBinding());
        return bindings;
    }

    public class BrowsingStatsLayoutPresenterBinding extends PresenterField<BrowsingStatsLayout> {

        @Override
        public void bind(BrowsingStatsLayout target, MvpPresenter presenter) {
            // Throws ClassCastException unless the presenter is a BrowsingStatsLayoutPresenter.
            target.presenter = (BrowsingStatsLayoutPresenter) presenter;
        }

        public BrowsingStatsLayoutPresenterBinding() {
            // Declared with tag "presenter", LOCAL type and no presenter id.
            super("presenter", PresenterType.LOCAL, null, BrowsingStatsLayoutPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(BrowsingStatsLayout target) {
            // The layout itself decides how the presenter is built; this binding only forwards the
            // request.
            return target.createPresenter();
        }
    }
}
