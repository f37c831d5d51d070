/*
 * Lets the MVP library fill the locale settings fragment's presenter field through one binding
 * that asks the fragment for its presenter and writes the result back into the field.
 */
package com.bravebex.evry.presentation.localesettings;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class LocaleSettingsPresenterBinder extends PresenterBinder<LocaleSettingsFragment> {

    @Override
    public List<PresenterField<LocaleSettingsFragment>> getPresenterFields() {
        final List<PresenterField<LocaleSettingsFragment>>
                result = new ArrayList<>();
        // Exactly one field is bound, so the returned list always has size one.
        result.add(new LocaleSettingsPresenterBinding());

        return result;
    }

    // Binds the fragment's local presenter field.
    public class LocaleSettingsPresenterBinding
            extends PresenterField<LocaleSettingsFragment> {

        public LocaleSettingsPresenterBinding() {
            // A local presenter with a null id, keyed by the field name and the
            // LocaleSettingsPresenter class.
            super("presenter",
                    PresenterType.LOCAL,
                    null,
                    LocaleSettingsPresenter.class);
        }

        @Override
        public void bind(final LocaleSettingsFragment target, final MvpPresenter presenter) {
            // A presenter of another class here causes ClassCastException.
            target.presenter = (LocaleSettingsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final LocaleSettingsFragment target) {
            return target.providePresenter();
        }
    }
}
