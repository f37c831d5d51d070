/*
 * Tells the MVP library how to fill the presenter field of BaseSpacesListFragment.
 * getPresenterFields returns a list with one binding. Its providePresenter asks the fragment to
 * build the presenter through createPresenter, and its bind writes the presenter the library hands
 * back into the fragment's presenter field. The binding is LOCAL, with tag "presenter" and a null
 * id, so the library keeps one presenter per fragment instead of sharing it across views.
 */
package com.bravebex.evry.presentation.spaces.ownspaceslist;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the local {@link OwnSpacesListPresenter} to {@link BaseSpacesListFragment}.
 */
public class OwnSpacesListPresenterBinder extends PresenterBinder<BaseSpacesListFragment> {
    @Override
    public List<PresenterField<BaseSpacesListFragment>> getPresenterFields() {
        List<PresenterField<BaseSpacesListFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<BaseSpacesListFragment> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, OwnSpacesListPresenter.class);
        }

        @Override
        public void bind(BaseSpacesListFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter handed in is not an
            // OwnSpacesListPresenter.
            target.presenter = (OwnSpacesListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BaseSpacesListFragment target) {
            return target.createPresenter();
        }
    }
}
