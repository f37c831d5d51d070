/*
 * Binds a SendPromocodePresenter into SendPromocodeFragment for the MVP library:
 * getPresenterFields returns one binding that creates the presenter through the fragment and
 * stores it in the fragment's presenter field.
 */
package com.bravebex.evry.presentation.promocode;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SendPromocodeFragmentProvider extends PresenterBinder<SendPromocodeFragment> {
    @Override
    public List<PresenterField<SendPromocodeFragment>> getPresenterFields() {
        List<PresenterField<SendPromocodeFragment>> list = new ArrayList<>();
        list.add(new PresenterBinding());

        return list;
    }

    public class PresenterBinding extends PresenterField<SendPromocodeFragment> {
        public PresenterBinding() {
            // LOCAL presenter named "presenter" with no tag, of class SendPromocodePresenter.
            super("presenter", PresenterType.LOCAL, null, SendPromocodePresenter.class);
        }

        @Override
        public void bind(SendPromocodeFragment view, MvpPresenter presenter) {
            // Fails with ClassCastException for any other presenter class.
            view.presenter = (SendPromocodePresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SendPromocodeFragment view) {
            // This fragment's factory method is createPresenter, unlike the providePresenter used
            // by the other fragments' bindings.
            return view.createPresenter();
        }
    }
}
