/*
 * Tells Moxy how OffersTutorialFragment gets its presenter. The one binding returned asks the
 * fragment to build the presenter, then assigns the presenter Moxy passes back to the fragment's
 * presenter field.
 */
package com.bravebex.evry.presentation.fulldivefeatures.tutorials;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class OffersTutorialPresenterBinder extends PresenterBinder<OffersTutorialFragment> {
    @Override
    public List<PresenterField<OffersTutorialFragment>> getPresenterFields() {
        List<PresenterField<OffersTutorialFragment>> binders = new ArrayList<>();
        // A new list is built on each call, and it holds exactly this one binding.
        binders.add(new OffersTutorialPresenterBinder.OffersTutorialPresenterBinding());
        return binders;
    }

    public class OffersTutorialPresenterBinding extends PresenterField<OffersTutorialFragment> {
        public OffersTutorialPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, OffersTutorialPresenter.class);
        }

        @Override
        public void bind(OffersTutorialFragment instance, MvpPresenter presenter) {
            // The presenter field must be visible from this package; a presenter of any other
            // class fails here with ClassCastException.
            instance.presenter = (OffersTutorialPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OffersTutorialFragment instance) {
            return instance.createPresenter();
        }
    }
}
