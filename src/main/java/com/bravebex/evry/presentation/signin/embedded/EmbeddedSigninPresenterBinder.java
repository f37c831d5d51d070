/*
 * Connects EmbeddedSigninFragment to its presenter for the Moxy framework. The one
 * PresenterBinding returned by getPresenterFields creates the presenter through the fragment's
 * createPresenter. It then writes that presenter back to the fragment's presenter field.
 */
package com.bravebex.evry.presentation.signin.embedded;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class EmbeddedSigninPresenterBinder extends PresenterBinder<EmbeddedSigninFragment> {
    @Override
    public List<PresenterField<EmbeddedSigninFragment>> getPresenterFields() {
        List<PresenterField<EmbeddedSigninFragment>> binders = new ArrayList<>();
        binders.add(new PresenterBinding());
        return binders;
    }


    public class PresenterBinding extends PresenterField<EmbeddedSigninFragment>
    {
        public PresenterBinding() {
            // Registers the field with tag "presenter", local scope, no presenter id and
            // EmbeddedSigninPresenter as the presenter class.
            super("presenter", PresenterType.LOCAL, null, EmbeddedSigninPresenter.class);
        }

        @Override
        public void bind(EmbeddedSigninFragment target, MvpPresenter presenter)
        {
            // The cast throws ClassCastException for any other presenter class. The fragment's
            // presenter field is assigned from here, so it must remain accessible within this
            // package.
            target.presenter = (EmbeddedSigninPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EmbeddedSigninFragment target)
        {
            // Delegates creation to the fragment, so the fragment decides how the presenter is
            // built.
            return target.createPresenter();
        }
    }

}
