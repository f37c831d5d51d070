/*
 * Connects a ThemeSettingsFragment to its presenter through Moxy. The single field description
 * returned by getPresenterFields has the fragment create a ThemeSettingsPresenter through
 * providePresenter, and bind then stores it in the fragment's presenter field.
 */
package com.bravebex.evry.presentation.themesettings;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


public class ThemeSettingsPresenterBinder extends PresenterBinder<ThemeSettingsFragment> {
    @Override
    public List<PresenterField<ThemeSettingsFragment>> getPresenterFields() {
        List<PresenterField<ThemeSettingsFragment>> binders = new ArrayList<>();
        binders.add(new ThemeSettingsPresenterBinding());
        return binders;
    }

    public class ThemeSettingsPresenterBinding extends PresenterField<ThemeSettingsFragment> {

        public ThemeSettingsPresenterBinding() {
            // The tag "presenter" matches the field assigned in bind. The type is LOCAL with a
            // null presenter id, and the class given here must agree with the cast in bind.
            super("presenter", PresenterType.LOCAL, null, ThemeSettingsPresenter.class);
        }

        @Override
        public void bind(ThemeSettingsFragment target, MvpPresenter presenter) {
            // Any presenter that is not a ThemeSettingsPresenter makes this cast throw
            // ClassCastException.
            target.presenter = (ThemeSettingsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ThemeSettingsFragment target) {
            return target.providePresenter();
        }
    }
}
