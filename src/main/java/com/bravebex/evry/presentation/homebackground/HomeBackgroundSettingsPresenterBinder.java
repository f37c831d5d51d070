/*
 * Tells the MVP library how to fill the fragment's presenter field: the binder lists one binding,
 * which gets the presenter from the fragment and then assigns it back into the fragment's field.
 */
package com.bravebex.evry.presentation.homebackground;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class HomeBackgroundSettingsPresenterBinder extends PresenterBinder<HomeBackgroundSettingsFragment> {

    @Override
    public List<PresenterField<HomeBackgroundSettingsFragment>> getPresenterFields() {
        // A new list is built on each call and holds the single binding for the presenter field.
        final List<PresenterField<HomeBackgroundSettingsFragment>>
                result = new ArrayList<>();
        result.add(new HomeBackgroundSettingsPresenterBinding());

        return result;
    }

    // Binds the fragment's local presenter field.
    public class HomeBackgroundSettingsPresenterBinding
            extends PresenterField<HomeBackgroundSettingsFragment> {

        public HomeBackgroundSettingsPresenterBinding() {
            // Registered as a local presenter under the field name, with a null id and the
            // presenter class.
            super("presenter",
                    PresenterType.LOCAL,
                    null,
                    HomeBackgroundSettingsPresenter.class);
        }

        @Override
        public void bind(final HomeBackgroundSettingsFragment target, final MvpPresenter presenter) {
            target.presenter = (HomeBackgroundSettingsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final HomeBackgroundSettingsFragment target) {
            // Creation is left to the fragment's providePresenter method.
            return target.providePresenter();
        }
    }
}
