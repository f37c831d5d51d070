/*
 * Tells the MVP library how EnterNameFragment gets its presenter. A single binding names a local
 * presenter, asks the fragment to create it, and writes the result back into the fragment's
 * presenter field.
 */
package com.bravebex.evry.presentation.signin.entername;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class EnterNamePresenterBinder extends PresenterBinder<EnterNameFragment> {
    @Override
    public List<PresenterField<EnterNameFragment>> getPresenterFields() {
        // The list holds one binding because the presenter field is the only field this binder
        // binds.
        List<PresenterField<EnterNameFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    // Binds the fragment's local presenter field.
    public class PresenterBinding extends PresenterField<EnterNameFragment> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, EnterNamePresenter.class);
        }

        @Override
        public void bind(EnterNameFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the library passes a presenter of any type
            // other than EnterNamePresenter.
            target.presenter = (EnterNamePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EnterNameFragment target) {
            // Creation is left to the fragment, so the fragment's createPresenter decides how the
            // presenter is built.
            return target.createPresenter();
        }
    }
}
