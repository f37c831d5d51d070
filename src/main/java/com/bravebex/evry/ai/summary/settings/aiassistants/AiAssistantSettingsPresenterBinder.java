/*
 * Declares for the MVP library the one presenter of AiAssistantSettingsFragment. The only binding
 * in getPresenterFields gets the presenter from the fragment's providePresenter. bind then stores
 * that same object in the fragment's presenter field.
 */
package com.bravebex.evry.ai.summary.settings.aiassistants;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AiAssistantSettingsPresenterBinder extends PresenterBinder<AiAssistantSettingsFragment> {

    @Override
    public List<PresenterField<AiAssistantSettingsFragment>> getPresenterFields() {
        // Each call returns a fresh list with exactly one binding.
        final List<PresenterField<AiAssistantSettingsFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<AiAssistantSettingsFragment> {

        public PresenterBinding() {
            // The class passed here must match the type bind casts to.
            super("presenter", PresenterType.LOCAL, null, AiAssistantSettingsPresenter.class);
        }

        @Override
        public void bind(final AiAssistantSettingsFragment target, final MvpPresenter presenter) {
            // The binder writes the field directly from the same package, which is why the
            // fragment's presenter field cannot be private; a presenter of another class makes
            // this cast throw ClassCastException.
            target.presenter = (AiAssistantSettingsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final AiAssistantSettingsFragment target) {
            // Creating the presenter stays in the fragment, so changes to how it is built belong
            // there rather than in this binder.
            return target.providePresenter();
        }
    }
}
