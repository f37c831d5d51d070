/*
 * Connects AiModelSettingsFragment to its single presenter for the MVP library. The one binding
 * returned by getPresenterFields obtains the presenter through the fragment's providePresenter. It
 * then assigns the resulting object to the fragment's presenter field in bind.
 */
package com.bravebex.evry.ai.summary.settings.aimodel;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AiModelSettingsPresenterBinder extends PresenterBinder<AiModelSettingsFragment> {

    @Override
    public List<PresenterField<AiModelSettingsFragment>> getPresenterFields() {
        // A new single-element list is built on every call.
        final List<PresenterField<AiModelSettingsFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<AiModelSettingsFragment> {

        public PresenterBinding() {
            // The presenter class declared here has to be the same type bind casts to.
            super("presenter", PresenterType.LOCAL, null, AiModelSettingsPresenter.class);
        }

        @Override
        public void bind(final AiModelSettingsFragment target, final MvpPresenter presenter) {
            // The fragment's presenter field is assigned directly, so it must remain non-private
            // and of type AiModelSettingsPresenter; a presenter of another class throws
            // ClassCastException here.
            target.presenter = (AiModelSettingsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final AiModelSettingsFragment target) {
            return target.providePresenter();
        }
    }
}
