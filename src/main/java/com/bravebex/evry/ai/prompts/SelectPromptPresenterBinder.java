/*
 * Tells the MVP library how to fill SelectPromptFragment's presenter field. The binder lists a
 * single PresenterField whose providePresenter asks the fragment to create the AiPromptPresenter.
 * Its bind then casts the presenter it is given and stores it in the fragment's presenter field.
 */
package com.bravebex.evry.ai.prompts;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Binds the fragment's local presenter field.
public class SelectPromptPresenterBinder extends PresenterBinder<SelectPromptFragment> {
    @Override
    public List<PresenterField<SelectPromptFragment>> getPresenterFields() {
        List<PresenterField<SelectPromptFragment>> binders = new ArrayList<>();
        binders.add(new SelectPromptPresenterField());
        return binders;
    }

    public class SelectPromptPresenterField extends PresenterField<SelectPromptFragment> {
        public SelectPromptPresenterField() {
            // The field is registered under the name "presenter" as LOCAL, with
            // AiPromptPresenter.class as its class. bind casts to that class, so a presenter of
            // another class would raise ClassCastException.
            super("presenter", PresenterType.LOCAL, null, AiPromptPresenter.class);
        }

        @Override
        public void bind(SelectPromptFragment target, MvpPresenter presenter) {
            target.presenter = (AiPromptPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SelectPromptFragment target) {
            // Creation is left to the fragment, so whatever createPresenter builds is the
            // presenter that bind later stores.
            return target.createPresenter();
        }
    }
}
