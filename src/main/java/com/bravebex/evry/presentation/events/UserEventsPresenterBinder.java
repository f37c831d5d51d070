/*
 * Tells the MVP library how to fill the presenter field of UserEventsFragment. getPresenterFields
 * returns a single binding. That binding asks the fragment itself for a presenter, then stores the
 * result back into the fragment's presenter field by cast.
 */
package com.bravebex.evry.presentation.events;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


public class UserEventsPresenterBinder extends PresenterBinder<UserEventsFragment> {
    public UserEventsPresenterBinder() {
    }

    @Override
    public List<PresenterField<UserEventsFragment>> getPresenterFields() {
        List<PresenterField<UserEventsFragment>> bindings = new ArrayList<>();
        bindings.add(new UserEventsPresenterBinder.AApresenterBinding());
        return bindings;
    }

    public class AApresenterBinding extends PresenterField<UserEventsFragment> {
        public AApresenterBinding() {
            // Tag "presenter", LOCAL type and a null id. The class given here must match the cast
            // in bind below, or the assignment fails with a ClassCastException.
            super("presenter", PresenterType.LOCAL, null, UserEventsPresenter.class);
        }

        @Override
        public void bind(UserEventsFragment target, MvpPresenter presenter) {
            target.presenter = (UserEventsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UserEventsFragment targate) {
            // The fragment builds the presenter itself; this binding only passes the result on to
            // the library.
            return targate.providePresenter();
        }
    }
}
