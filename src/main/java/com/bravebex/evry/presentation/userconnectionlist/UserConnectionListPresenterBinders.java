package com.bravebex.evry.presentation.userconnectionlist;

import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a fresh one-element list on every call, since UserConnectionListFragment has a single
 * presenter binder under the tag "presenter".
 */
public class UserConnectionListPresenterBinders extends j_2<UserConnectionListFragment> {
    @Override
    public List<X.a_2<UserConnectionListFragment>> a() {
        List<X.a_2<UserConnectionListFragment>> binders = new ArrayList<>();
        binders.add(new UserConnectionListPresenterBinder());
        return binders;
    }
    public class UserConnectionListPresenterBinder extends X.a_2<UserConnectionListFragment> {
        public UserConnectionListPresenterBinder() {
            super("presenter", PresenterType.LOCAL, null, UserConnectionListPresenter.class);
        }

        /**
         * Casts to UserConnectionListPresenter. A presenter of any other type throws
         * ClassCastException here.
         */
        @Override
        public void a(UserConnectionListFragment target, W.g_2 presenter) {
            target.presenter = ((UserConnectionListPresenter)presenter);
        }

        /**
         * This fragment supplies its presenter through createPresenter, not providePresenter as
         * the search tutorial and Twitter fragments do.
         */
        @Override
        public W.g_2<?> e(UserConnectionListFragment target) {
            return target.createPresenter();
        }
    }
}
