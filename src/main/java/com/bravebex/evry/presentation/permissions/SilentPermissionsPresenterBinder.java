/*
 * Tells Moxy how to create and attach the presenter of SilentPermissionsFragment.
 * getPresenterFields returns a new one-item list. Its binding asks the fragment's createPresenter
 * for the instance, and bind then stores it in the fragment's presenter field.
 */
package com.bravebex.evry.presentation.permissions;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SilentPermissionsPresenterBinder extends PresenterBinder<SilentPermissionsFragment> {

    @Override
    public List<PresenterField<SilentPermissionsFragment>> getPresenterFields() {
        List<PresenterField<SilentPermissionsFragment>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new SilentPermissionsPresenterBinding());
        return presenterBindings;
    }

    public class SilentPermissionsPresenterBinding extends PresenterField<SilentPermissionsFragment> {

        public SilentPermissionsPresenterBinding() {
            // Tag "presenter", LOCAL type and a null presenter id describe the single field, typed
            // SilentPermissionsPresenter.
            super("presenter", PresenterType.LOCAL, null, SilentPermissionsPresenter.class);
        }

        @Override
        public void bind(SilentPermissionsFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if given any other presenter type.
            target.presenter = (SilentPermissionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SilentPermissionsFragment delegated) {
            return delegated.createPresenter();
        }
    }
}
