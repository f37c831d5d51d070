package com.bravebex.evry.presentation.profile.usermenu;

import W.g_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Wires the single presenter field of UserMenuFragment.
 */
public class UserMenuFragmentProvider extends W.j_2<UserMenuFragment> {
    @Override
    public List<X.a_2<UserMenuFragment>> a() {
        List<X.a_2<UserMenuFragment>> list = new ArrayList<>();
        list.add(new PresenterBinding());

        return list;
    }

    public class PresenterBinding extends X.a_2<UserMenuFragment> {
        public PresenterBinding() {
            // Tag "presenter" with PresenterType.LOCAL. The class given here must match the cast
            // below.
            super("presenter", PresenterType.LOCAL, null, UserMenuPresenter.class);
        }

        @Override
        public void a(UserMenuFragment view, g_2 presenter) {
            view.presenter = (UserMenuPresenter)presenter;
        }

        @Override
        public g_2<?> e(UserMenuFragment view) {
            return view.providePresenter();
        }
    }
}
