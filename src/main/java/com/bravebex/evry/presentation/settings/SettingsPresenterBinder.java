/*
 * Tells the Moxy MVP delegate how to create and attach the presenter for SettingsFragment.
 * getPresenterFields lists a single field. That field's providePresenter gets the instance from
 * the fragment's own providePresenter method, and bind stores it in the fragment's presenter
 * field.
 */
package com.bravebex.evry.presentation.settings;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Binds the fragment's "presenter" field to a locally scoped SettingsPresenter.
public class SettingsPresenterBinder extends PresenterBinder<SettingsFragment> {
    public class SettingsPresenterField extends PresenterField<SettingsFragment> {
        public SettingsPresenterField() {
            super("presenter", PresenterType.LOCAL, null, SettingsPresenter.class);
        }

        @Override
        public void bind(SettingsFragment target, MvpPresenter presenter) {
            // The cast relies on the delegate passing back the SettingsPresenter made by
            // providePresenter; any other type throws ClassCastException.
            target.presenter = (SettingsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SettingsFragment target) {
            return target.providePresenter();
        }
    }

    @Override
    public List<PresenterField<SettingsFragment>> getPresenterFields() {
        // A fresh list is created on each call, so changing one returned list leaves later calls
        // unaffected.
        List<PresenterField<SettingsFragment>> presenters = new ArrayList();
        presenters.add(new SettingsPresenterField());
        return presenters;
    }
}
