/*
 * Lets the MVP library attach EnterPromocodePresenter to EnterPromocodeFragment: its one binding
 * takes the presenter from the fragment's providePresenter and assigns it to the fragment's
 * presenter field.
 */
package com.bravebex.evry.presentation.promocode;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class EnterPromocodeFragmentProvider extends PresenterBinder<EnterPromocodeFragment> {
    @Override
    public List<PresenterField<EnterPromocodeFragment>> getPresenterFields() {
        List<PresenterField<EnterPromocodeFragment>> list = new ArrayList<>();
        // The returned list is new on every call and holds exactly one binding.
        list.add(new PresenterBinding());

        return list;
    }

    public class PresenterBinding extends PresenterField<EnterPromocodeFragment> {
        public PresenterBinding() {
            // Named "presenter", LOCAL type, no tag, class EnterPromocodePresenter.
            super("presenter", PresenterType.LOCAL, null, EnterPromocodePresenter.class);
        }

        @Override
        public void bind(EnterPromocodeFragment view, MvpPresenter presenter) {
            // A presenter of another class makes this cast throw ClassCastException.
            view.presenter = (EnterPromocodePresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EnterPromocodeFragment view) {
            return view.providePresenter();
        }
    }
}
