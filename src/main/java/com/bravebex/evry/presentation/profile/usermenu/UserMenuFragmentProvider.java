/*
 * Gives UserMenuFragment its presenter through the MVP library: the single binding returned by
 * getPresenterFields asks the fragment for a presenter and stores it in the fragment's presenter
 * field.
 */
package com.bravebex.evry.presentation.profile.usermenu;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class UserMenuFragmentProvider extends PresenterBinder<UserMenuFragment> {
    @Override
    public List<PresenterField<UserMenuFragment>> getPresenterFields() {
        List<PresenterField<UserMenuFragment>> list = new ArrayList<>();
        list.add(new PresenterBinding());

        return list;
    }

    public class PresenterBinding extends PresenterField<UserMenuFragment> {
        public PresenterBinding() {
            // LOCAL presenter named "presenter" with a null tag, typed as UserMenuPresenter.
            super("presenter", PresenterType.LOCAL, null, UserMenuPresenter.class);
        }

        @Override
        public void bind(UserMenuFragment view, MvpPresenter presenter) {
            // Throws ClassCastException if handed any other presenter class; the field is assigned
            // directly, so it cannot be private.
            view.presenter = (UserMenuPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UserMenuFragment view) {
            return view.providePresenter();
        }
    }
}
