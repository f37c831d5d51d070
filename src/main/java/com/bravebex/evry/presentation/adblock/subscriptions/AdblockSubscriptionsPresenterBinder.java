/*
 * Wires AdblockSubscriptionsFragment to its presenter for the Moxy framework. getPresenterFields
 * returns a new list holding one PresenterField. That field obtains a presenter by calling the
 * fragment's provideAdblockSubscriptionsPresenter, and through bind it stores the presenter into
 * the fragment's presenter field.
 */
package com.bravebex.evry.presentation.adblock.subscriptions;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AdblockSubscriptionsPresenterBinder extends PresenterBinder<AdblockSubscriptionsFragment> {
    @Override
    public List<PresenterField<AdblockSubscriptionsFragment>> getPresenterFields() {
        List<PresenterField<AdblockSubscriptionsFragment>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new AdblockSubscriptionsPresenterBinding());
        return presenterBindings;
    }

    public class AdblockSubscriptionsPresenterBinding extends PresenterField<AdblockSubscriptionsFragment> {

        public AdblockSubscriptionsPresenterBinding() {
            super(
                "presenter",
                PresenterType.LOCAL,
                null,
                AdblockSubscriptionsPresenter.class
            );
        }

        @Override
        public void bind(AdblockSubscriptionsFragment target, MvpPresenter presenter) {
            // Casting to AdblockSubscriptionsPresenter throws ClassCastException if any other
            // presenter type arrives.
            target.presenter = (AdblockSubscriptionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AdblockSubscriptionsFragment target) {
            // Unlike the other adblock binders, the fragment method called here is
            // provideAdblockSubscriptionsPresenter, not providePresenter.
            return target.provideAdblockSubscriptionsPresenter();
        }
    }
}
