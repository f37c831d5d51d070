package com.bravebex.evry.ai.prompts;

import W.g_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Binds the fragment's local presenter field.
public class SelectPromptPresenterBinder extends W.j_2<SelectPromptFragment> {
    @Override
    public List<X.a_2<SelectPromptFragment>> a() {
        List<X.a_2<SelectPromptFragment>> binders = new ArrayList<>();
        binders.add(new SelectPromptPresenterField());
        return binders;
    }

    public class SelectPromptPresenterField extends X.a_2<SelectPromptFragment> {
        public SelectPromptPresenterField() {
            // "presenter" names the fragment field that a() assigns. The class must stay
            // AiPromptPresenter, or the cast in a() fails at runtime.
            super("presenter", PresenterType.LOCAL, null, AiPromptPresenter.class);
        }

        @Override
        public void a(SelectPromptFragment target, g_2 presenter) {
            target.presenter = (AiPromptPresenter) presenter;
        }

        @Override
        public g_2<?> e(SelectPromptFragment target) {
            // The fragment's own createPresenter() creates the presenter, not this binder.
            return target.createPresenter();
        }
    }
}
