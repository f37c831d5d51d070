/*
 * Tells the MVP library how to create and attach the presenter of ExtensionsSettingsFragment.
 * getPresenterFields returns a single binding. Its providePresenter asks the fragment's
 * createPresenter for an instance, and its bind stores that instance in the fragment's presenter
 * field.
 */
package com.bravebex.evry.presentation.widgets.extensions;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ExtensionsSettingsPresenterBinder extends PresenterBinder<ExtensionsSettingsFragment> {

    @Override
    public List<PresenterField<ExtensionsSettingsFragment>> getPresenterFields() {
        List<PresenterField<ExtensionsSettingsFragment>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new ExtensionsSettingsPresenterBinding());
        return presenterBindings;
    }

    public class ExtensionsSettingsPresenterBinding extends PresenterField<ExtensionsSettingsFragment> {

        public ExtensionsSettingsPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, ExtensionsSettingsPresenter.class);
        }

        @Override
        public void bind(ExtensionsSettingsFragment setter, MvpPresenter presenter) {
            // The cast must match the ExtensionsSettingsPresenter class given to the constructor,
            // because any other presenter type throws ClassCastException here.
            setter.presenter = (ExtensionsSettingsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ExtensionsSettingsFragment setter) {
            return setter.createPresenter();
        }
    }
}
