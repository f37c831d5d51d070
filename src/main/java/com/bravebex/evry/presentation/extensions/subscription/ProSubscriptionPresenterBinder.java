/*
 * Tells Moxy how ProSubscriptionFragment gets its presenter. getPresenterFields yields one
 * binding: its providePresenter asks the fragment to build a presenter, and its bind stores the
 * presenter Moxy hands back into the fragment's presenter field.
 */
package com.bravebex.evry.presentation.extensions.subscription;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ProSubscriptionPresenterBinder extends PresenterBinder<ProSubscriptionFragment> {
    @Override
    public List<PresenterField<ProSubscriptionFragment>> getPresenterFields() {
        List<PresenterField<ProSubscriptionFragment>> binders = new ArrayList<>();
        binders.add(new ProSubscriptionPresenterBinder.ProSubscriptionPresenterBinding());
        return binders;
    }

    public class ProSubscriptionPresenterBinding extends PresenterField<ProSubscriptionFragment> {
        public ProSubscriptionPresenterBinding() {
            // LOCAL scopes the presenter to this fragment rather than sharing it globally, and the
            // null argument leaves the presenter id unset.
            super("presenter", PresenterType.LOCAL, null, ProSubscriptionPresenter.class);
        }

        @Override
        public void bind(ProSubscriptionFragment instance, MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // ProSubscriptionPresenter.
            instance.presenter = (ProSubscriptionPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProSubscriptionFragment instance) {
            return instance.createPresenter();
        }
    }
}
