/*
 * Tells Moxy how to attach a presenter to a WizePromoLayout. The single binding asks the layout to
 * create its presenter and then writes the result into the layout's presenter field.
 */
package com.bravebex.evry.presentation.home.feed.view.wizepromo;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class WizePromoPresenterBinder extends PresenterBinder<WizePromoLayout> {
    @Override
    public List<PresenterField<WizePromoLayout>> getPresenterFields() {
        final List<PresenterField<WizePromoLayout>> bindings = new ArrayList<>();
        bindings.add(new WizePromoPresenterBinding());
        return bindings;
    }

    public class WizePromoPresenterBinding extends PresenterField<WizePromoLayout> {
        public WizePromoPresenterBinding() {
            // LOCAL with a null tag ties the presenter to this target instead of sharing it under
            // a global tag.
            super("presenter", PresenterType.LOCAL, null, WizePromoPresenter.class);
        }

        @Override
        public void bind(WizePromoLayout target, MvpPresenter presenter) {
            // This cast relies on the layout's createPresenter returning a WizePromoPresenter.
            target.presenter = (WizePromoPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WizePromoLayout target) {
            // The layout builds its own presenter, so construction details live in
            // WizePromoLayout.
            return target.createPresenter();
        }
    }
}
