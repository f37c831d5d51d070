/*
 * Tells the MVP library how to obtain and attach the single presenter of AiChatSettingsFragment.
 * getPresenterFields supplies one binding. That binding's providePresenter asks the fragment to
 * create the presenter, and its bind writes the instance into the fragment's presenter field.
 */
package com.bravebex.evry.ai.summary.settings;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AiChatSettingsPresenterBinder extends PresenterBinder<AiChatSettingsFragment> {

    @Override
    public List<PresenterField<AiChatSettingsFragment>> getPresenterFields() {
        // A new list holding one binding is built on each call.
        final List<PresenterField<AiChatSettingsFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<AiChatSettingsFragment> {

        public PresenterBinding() {
            // The presenter class given here must agree with the cast in bind.
            super("presenter", PresenterType.LOCAL, null, AiChatSettingsPresenter.class);
        }

        @Override
        public void bind(final AiChatSettingsFragment target, final MvpPresenter presenter) {
            // This is a direct field write, so the fragment's presenter field must stay
            // non-private and typed as AiChatSettingsPresenter; any other presenter class fails
            // here with a ClassCastException.
            target.presenter = (AiChatSettingsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final AiChatSettingsFragment target) {
            return target.providePresenter();
        }
    }
}
