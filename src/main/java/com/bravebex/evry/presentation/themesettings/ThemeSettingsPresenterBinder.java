package com.bravebex.evry.presentation.themesettings;

import W.g_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import W.j_2;
import X.a_2;

/**
 * Single binding for ThemeSettingsFragment. The "presenter" name passed to super matches the field
 * assigned below.
 */
public class ThemeSettingsPresenterBinder extends j_2<ThemeSettingsFragment> {
    @Override
    public List<a_2<ThemeSettingsFragment>> a() {
        List<a_2<ThemeSettingsFragment>> binders = new ArrayList<>();
        binders.add(new ThemeSettingsPresenterBinding());
        return binders;
    }

    public class ThemeSettingsPresenterBinding extends a_2<ThemeSettingsFragment> {

        public ThemeSettingsPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, ThemeSettingsPresenter.class);
        }

        @Override
        public void a(ThemeSettingsFragment target, g_2 presenter) {
            // The cast must agree with ThemeSettingsPresenter.class given to super, or a
            // ClassCastException follows.
            target.presenter = (ThemeSettingsPresenter) presenter;
        }

        @Override
        public g_2<?> e(ThemeSettingsFragment target) {
            return target.providePresenter();
        }
    }
}
