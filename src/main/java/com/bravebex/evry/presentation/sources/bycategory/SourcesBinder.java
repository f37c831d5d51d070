/*
 * Binds a SourcesPresenter to a SourcesFragment for the Moxy MVP library. getPresenterFields
 * returns a single local presenter field tagged "presenter". providePresenter asks the fragment's
 * createPresenter for the instance, and bind stores it in the fragment's presenter field.
 */
package com.bravebex.evry.presentation.sources.bycategory;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SourcesBinder extends PresenterBinder<SourcesFragment> {
    @Override
    public List<PresenterField<SourcesFragment>> getPresenterFields() {
        List<PresenterField<SourcesFragment>> bindings = new ArrayList<>();
        bindings.add(new SourcesPresenterBinding());
        return bindings;
    }

    public class SourcesPresenterBinding extends PresenterField<SourcesFragment> {
        public SourcesPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, SourcesPresenter.class);
        }

        @Override
        public void bind(SourcesFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter passed in is not a SourcesPresenter.
            target.presenter = (SourcesPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SourcesFragment target) {
            return target.createPresenter();
        }
    }
}
