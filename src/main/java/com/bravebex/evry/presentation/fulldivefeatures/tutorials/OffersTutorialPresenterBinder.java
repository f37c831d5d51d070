package com.bravebex.evry.presentation.fulldivefeatures.tutorials;

import registry.MvpPresenter;
import registry.PresenterBinder;

import binding.PresenterBinding;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Links OffersTutorialFragment to its one presenter field; the returned list always holds one
 * binding.
 */
public class OffersTutorialPresenterBinder extends PresenterBinder<OffersTutorialFragment> {
    @Override
    public List<PresenterBinding<OffersTutorialFragment>> getPresenterBinders() {
        List<PresenterBinding<OffersTutorialFragment>> binders = new ArrayList<>();
        binders.add(new OffersTutorialPresenterBinder.OffersTutorialPresenterBinding());
        return binders;
    }

    public class OffersTutorialPresenterBinding extends PresenterBinding<OffersTutorialFragment> {
        public OffersTutorialPresenterBinding() {
            // The "presenter" tag must match the fragment's field name. LOCAL type with a null
            // tag.
            super("presenter", PresenterType.LOCAL, null, OffersTutorialPresenter.class);
        }

        @Override
        public void injectPresenter(OffersTutorialFragment instance, MvpPresenter presenter) {
            // Throws ClassCastException for any presenter that is not an OffersTutorialPresenter.
            instance.presenter = (OffersTutorialPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> getPresenter(OffersTutorialFragment instance) {
            // Construction is left to the fragment's createPresenter.
            return instance.createPresenter();
        }
    }
}
