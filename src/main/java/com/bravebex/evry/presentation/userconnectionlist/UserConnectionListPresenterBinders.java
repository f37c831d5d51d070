/*
 * Lets Moxy fill the connection list fragment's presenter field. getPresenterFields returns one
 * descriptor: its providePresenter builds the presenter through the fragment's createPresenter,
 * and its bind stores the result with a cast.
 */
package com.bravebex.evry.presentation.userconnectionlist;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class UserConnectionListPresenterBinders extends PresenterBinder<UserConnectionListFragment> {
    @Override
    public List<PresenterField<UserConnectionListFragment>> getPresenterFields() {
        // A new list and descriptor are made on every call.
        List<PresenterField<UserConnectionListFragment>> binders = new ArrayList<>();
        binders.add(new UserConnectionListPresenterBinder());
        return binders;
    }
    public class UserConnectionListPresenterBinder extends PresenterField<UserConnectionListFragment> {
        public UserConnectionListPresenterBinder() {
            super("presenter", PresenterType.LOCAL, null, UserConnectionListPresenter.class);
        }

        @Override
        public void bind(UserConnectionListFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter passed in is not a
            // UserConnectionListPresenter.
            target.presenter = ((UserConnectionListPresenter)presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(UserConnectionListFragment target) {
            // This fragment's factory method is createPresenter, not providePresenter as in the
            // other binders here.
            return target.createPresenter();
        }
    }
}
