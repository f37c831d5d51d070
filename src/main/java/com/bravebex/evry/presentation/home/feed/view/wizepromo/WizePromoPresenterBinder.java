package com.bravebex.evry.presentation.home.feed.view.wizepromo;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class WizePromoPresenterBinder extends j_2<WizePromoLayout> {
    @Override
    public List<a_2<WizePromoLayout>> a() {
        final List<a_2<WizePromoLayout>> bindings = new ArrayList<>();
        bindings.add(new WizePromoPresenterBinding());
        return bindings;
    }

    public class WizePromoPresenterBinding extends a_2<WizePromoLayout> {
        public WizePromoPresenterBinding() {
            // "presenter" names the target field assigned below, and the class must match its
            // cast. The tag is null.
            super("presenter", PresenterType.LOCAL, null, WizePromoPresenter.class);
        }

        @Override
        public void a(WizePromoLayout target, g_2 presenter) {
            target.presenter = (WizePromoPresenter) presenter;
        }

        @Override
        public g_2<?> e(WizePromoLayout target) {
            // Creating the presenter is left to WizePromoLayout's createPresenter().
            return target.createPresenter();
        }
    }
}
