package com.bravebex.evry.interactions.coins.redeem;

import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class RedeemLimitsPresenterBinder extends j_2<RedeemLimitsFragment> {
    /**
     * Each call returns one binding, for the presenter field, in a freshly built list.
     */
    @Override public List<X.a_2<RedeemLimitsFragment>> a() {
        List<X.a_2<RedeemLimitsFragment>> mBindings = new ArrayList<>();
        mBindings.add(new RedeemLimitsPresenterBinding());
        return mBindings;
    }

    public class RedeemLimitsPresenterBinding extends X.a_2<RedeemLimitsFragment> {
        public RedeemLimitsPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, RedeemLimitsPresenter.class);
        }

        @Override public void a(RedeemLimitsFragment target,
            W.g_2 presenter) {
            // Throws ClassCastException for any other presenter type; the fragment's presenter
            // field must be at least package-visible.
            target.presenter = (RedeemLimitsPresenter)presenter;
        }

        @Override public W.g_2<?> e(RedeemLimitsFragment delegate) {
            return delegate.createPresenter();
        }
    }
}
