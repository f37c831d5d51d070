package com.bravebex.evry.presentation.homebackground;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a single binding, for the fragment's presenter field.
 */
public class HomeBackgroundSettingsPresenterBinder extends j_2<HomeBackgroundSettingsFragment> {

    @Override
    public List<a_2<HomeBackgroundSettingsFragment>> a() {
        // A new list is built on every call.
        final List<a_2<HomeBackgroundSettingsFragment>>
                result = new ArrayList<>();
        result.add(new HomeBackgroundSettingsPresenterBinding());

        return result;
    }

    // Binds the fragment's local presenter field.
    public class HomeBackgroundSettingsPresenterBinding
            extends a_2<HomeBackgroundSettingsFragment> {

        public HomeBackgroundSettingsPresenterBinding() {
            // The "presenter" name matches the field set in a(...) below, and the class literal
            // matches that method's cast.
            super("presenter",
                    PresenterType.LOCAL,
                    null,
                    HomeBackgroundSettingsPresenter.class);
        }

        @Override
        public void a(final HomeBackgroundSettingsFragment target, final g_2 presenter) {
            // The cast throws ClassCastException if a presenter of another type is passed in.
            target.presenter = (HomeBackgroundSettingsPresenter) presenter;
        }

        @Override
        public g_2<?> e(final HomeBackgroundSettingsFragment target) {
            // The fragment creates its own presenter through providePresenter().
            return target.providePresenter();
        }
    }
}
