/*
 * Tells Moxy how to create and attach the presenter of RedeemLimitsFragment through one LOCAL
 * binding: the presenter comes from the fragment's createPresenter and is written into its
 * presenter field.
 */
package com.bravebex.evry.interactions.coins.redeem;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class RedeemLimitsPresenterBinder extends PresenterBinder<RedeemLimitsFragment> {
    @Override public List<PresenterField<RedeemLimitsFragment>> getPresenterFields() {
        // A new list holding the single binding is built on every call.
        List<PresenterField<RedeemLimitsFragment>> mBindings = new ArrayList<>();
        mBindings.add(new RedeemLimitsPresenterBinding());
        return mBindings;
    }

    public class RedeemLimitsPresenterBinding extends PresenterField<RedeemLimitsFragment> {
        public RedeemLimitsPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, RedeemLimitsPresenter.class);
        }

        @Override public void bind(RedeemLimitsFragment target,
            MvpPresenter presenter) {
            // The cast throws ClassCastException if createPresenter returns another presenter
            // type; the field can't be private, because this class assigns it directly.
            target.presenter = (RedeemLimitsPresenter)presenter;
        }

        @Override public MvpPresenter<?> providePresenter(RedeemLimitsFragment delegate) {
            return delegate.createPresenter();
        }
    }
}
