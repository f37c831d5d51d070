package com.bravebex.evry.activities;

import binding.PresenterBinding;
import registry.MvpPresenter;
import registry.PresenterBinder;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies exactly one binding, which fills FlatActivity.presenter.
 */
public class FlatActivityPresenterBinder extends PresenterBinder<FlatActivity> {
    public FlatActivityPresenterBinder() {
    }

    @Override
    public List<PresenterBinding<FlatActivity>> getPresenterBindings() {
        ArrayList<PresenterBinding<FlatActivity>> list = new ArrayList<>();
        list.add(new FlatActivityPresenterBinder.FlatPresenterBinding());
        return list;
    }

    public class FlatPresenterBinding extends PresenterBinding<FlatActivity> {
        public FlatPresenterBinding() {
            // Binding tag "presenter" of LOCAL type with a null presenter id, bound to the
            // FlatPresenter class.
            super("presenter", PresenterType.LOCAL, null, FlatPresenter.class);
        }

        @Override
        public void setPresenter(FlatActivity target, MvpPresenter presenter) {
            // The presenter passed in must be a FlatPresenter, or this cast throws
            // ClassCastException.
            target.presenter = (FlatPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> getPresenter(FlatActivity target) {
            // Creation is left to the activity's own providePresenter().
            return target.providePresenter();
        }
    }
}
