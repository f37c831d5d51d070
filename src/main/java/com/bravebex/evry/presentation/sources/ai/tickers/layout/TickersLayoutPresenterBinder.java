package com.bravebex.evry.presentation.sources.ai.tickers.layout;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one presenter field on TickersLayout. Each call to a() builds a new list that holds a
 * single binding.
 */
public class TickersLayoutPresenterBinder extends j_2<TickersLayout> {
    @Override
    public List<X.a_2<TickersLayout>> a() {
        List<X.a_2<TickersLayout>> bindings = new ArrayList();
        bindings.add(new TickersLayoutPresenterBinding());
        return bindings;
    }

    public class TickersLayoutPresenterBinding extends X.a_2<TickersLayout> {
        public TickersLayoutPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, TickersLayoutPresenter.class);
        }

        @Override
        public void a(TickersLayout target, g_2 presenter) {
            // The cast throws ClassCastException for any presenter other than
            // TickersLayoutPresenter. Keep it matching the class passed to super.
            target.presenter = (TickersLayoutPresenter)presenter;
        }

        @Override
        public g_2<?> e(TickersLayout target) {
            return target.injectPresenter();
        }
    }
}
