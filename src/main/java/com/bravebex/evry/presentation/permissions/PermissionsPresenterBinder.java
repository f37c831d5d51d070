/*
 * Tells Moxy how to create and attach the presenter of PermissionsFragment. getPresenterFields
 * returns a new list with a single binding. It creates the presenter through the fragment's
 * createPresenter and assigns it to the fragment's presenter field in bind.
 */
package com.bravebex.evry.presentation.permissions;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class PermissionsPresenterBinder extends PresenterBinder<PermissionsFragment> {

    @Override
    public List<PresenterField<PermissionsFragment>> getPresenterFields() {
        List<PresenterField<PermissionsFragment>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new PermissionsPresenterBinding());
        return presenterBindings;
    }

    public class PermissionsPresenterBinding extends PresenterField<PermissionsFragment> {

        public PermissionsPresenterBinding() {
            // The field is tagged "presenter", is LOCAL, has a null presenter id and is typed
            // PermissionsPresenter.
            super("presenter", PresenterType.LOCAL, null, PermissionsPresenter.class);
        }

        @Override
        public void bind(PermissionsFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException for any presenter that is not a
            // PermissionsPresenter.
            target.presenter = (PermissionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PermissionsFragment delegated) {
            return delegated.createPresenter();
        }
    }
}
