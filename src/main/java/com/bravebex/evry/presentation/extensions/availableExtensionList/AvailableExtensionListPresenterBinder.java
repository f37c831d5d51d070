/*
 * Tells Moxy how to fill the fragment's presenter field. getPresenterFields returns a single
 * binding: its providePresenter asks the fragment to build the presenter, and its bind then stores
 * that instance back into the fragment's presenter field.
 */
package com.bravebex.evry.presentation.extensions.availableExtensionList;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AvailableExtensionListPresenterBinder extends PresenterBinder<AvailableExtensionListFragment> {
    @Override
    public List<PresenterField<AvailableExtensionListFragment>> getPresenterFields() {
        List<PresenterField<AvailableExtensionListFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<AvailableExtensionListFragment> {
        public PresenterBinding() {
            // LOCAL scopes the presenter to this fragment's delegate, and the class literal names
            // the presenter type that bind expects to receive.
            super("presenter", PresenterType.LOCAL, null, AvailableExtensionListPresenter.class);
        }

        @Override
        public void bind(AvailableExtensionListFragment view, MvpPresenter presenter) {
            // The cast holds only if providePresenter returned an AvailableExtensionListPresenter,
            // and the field must be reachable from this package.
            view.presenter = (AvailableExtensionListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AvailableExtensionListFragment view) {
            return view.providePresenter();
        }
    }
}
