/*
 * Tells the MVP library how to fill EnterEmailFragment's presenter field. The binder lists a
 * single PresenterField whose providePresenter asks the fragment to create the
 * EnterEmailPresenter. Its bind then casts the presenter it is given and stores it in the
 * fragment's presenter field.
 */
package com.bravebex.evry.ai.subscription.email;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Binds the fragment's local presenter field.
public class EnterEmailPresenterBinder extends PresenterBinder<EnterEmailFragment> {
    @Override
    public List<PresenterField<EnterEmailFragment>> getPresenterFields() {
        List<PresenterField<EnterEmailFragment>> binders = new ArrayList<>();
        binders.add(new EnterEmailPresenterField());
        return binders;
    }

    public class EnterEmailPresenterField extends PresenterField<EnterEmailFragment> {
        public EnterEmailPresenterField() {
            // The field is registered under the name "presenter" as LOCAL, with
            // EnterEmailPresenter.class as its class. bind casts to that class, so a presenter of
            // another class would raise ClassCastException.
            super("presenter", PresenterType.LOCAL, null, EnterEmailPresenter.class);
        }

        @Override
        public void bind(EnterEmailFragment target, MvpPresenter presenter) {
            target.presenter = (EnterEmailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EnterEmailFragment target) {
            // Creation is left to the fragment, so whatever createPresenter builds is the
            // presenter that bind later stores.
            return target.createPresenter();
        }
    }
}
