/*
 * Connects PushSettingsFragment to its presenter. getPresenterFields returns a list with a single
 * field entry. That entry's providePresenter asks the fragment for a new presenter through
 * createPresenter. Its bind writes the presenter it is given into the fragment's presenter field,
 * cast to PushSettingsPresenter.
 */
package com.bravebex.evry.presentation.pushsettings;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class PushSettingsPresenterBinder extends PresenterBinder<PushSettingsFragment> {
    @Override
    public List<PresenterField<PushSettingsFragment>> getPresenterFields() {
        ArrayList<PresenterField<PushSettingsFragment>> result = new ArrayList<>();
        result.add(new PushSettingsPresenterBinding());
        return result;
    }

    public class PushSettingsPresenterBinding extends PresenterField<PushSettingsFragment> {
        public PushSettingsPresenterBinding() {
            // The entry names the field "presenter", gives it type LOCAL and a null tag, and
            // declares PushSettingsPresenter as its presenter class, which the cast in bind relies
            // on.
            super("presenter", PresenterType.LOCAL, null, PushSettingsPresenter.class);
        }

        @Override
        public void bind(PushSettingsFragment target, MvpPresenter presenter) {
            // A presenter of any other class here throws ClassCastException.
            target.presenter = (PushSettingsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PushSettingsFragment instance) {
            return instance.createPresenter();
        }
    }
}
