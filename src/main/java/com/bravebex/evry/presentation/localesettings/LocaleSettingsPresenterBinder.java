package com.bravebex.evry.presentation.localesettings;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a single binding, for the fragment's presenter field.
 */
public class LocaleSettingsPresenterBinder extends j_2<LocaleSettingsFragment> {

    @Override
    public List<a_2<LocaleSettingsFragment>> a() {
        // A new list is built on every call.
        final List<a_2<LocaleSettingsFragment>>
                result = new ArrayList<>();
        result.add(new LocaleSettingsPresenterBinding());

        return result;
    }

    // Binds the fragment's local presenter field.
    public class LocaleSettingsPresenterBinding
            extends a_2<LocaleSettingsFragment> {

        public LocaleSettingsPresenterBinding() {
            // The "presenter" name matches the field set in a(...) below, and the class literal
            // matches that cast.
            super("presenter",
                    PresenterType.LOCAL,
                    null,
                    LocaleSettingsPresenter.class);
        }

        @Override
        public void a(final LocaleSettingsFragment target, final g_2 presenter) {
            // The cast throws ClassCastException if a presenter of another type is passed in.
            target.presenter = (LocaleSettingsPresenter) presenter;
        }

        @Override
        public g_2<?> e(final LocaleSettingsFragment target) {
            // The fragment creates its own presenter through createPresenter().
            return target.createPresenter();
        }
    }
}
