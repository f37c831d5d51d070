/*
 * Tells the MVP library how to fill the presenter field of SelectSpacesFragment. Its single LOCAL
 * binding, tagged "presenter" with a null id, gets the presenter from the fragment's own
 * createPresenter. It then writes whatever presenter the library hands back into that field, so
 * each fragment keeps its own presenter.
 */
package com.bravebex.evry.presentation.spaces.select;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the local {@link SelectSpacesPresenter} to {@link SelectSpacesFragment}.
 */
public class SelectSpacesPresenterBinder extends PresenterBinder<SelectSpacesFragment> {
    @Override
    public List<PresenterField<SelectSpacesFragment>> getPresenterFields() {
        List<PresenterField<SelectSpacesFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<SelectSpacesFragment> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, SelectSpacesPresenter.class);
        }

        @Override
        public void bind(SelectSpacesFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter handed in is not a SelectSpacesPresenter.
            target.presenter = (SelectSpacesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SelectSpacesFragment target) {
            return target.createPresenter();
        }
    }
}
