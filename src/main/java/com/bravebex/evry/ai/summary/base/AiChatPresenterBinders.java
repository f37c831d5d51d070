/*
 * Lets the Moxy framework give a BaseAiChatFragment its AiChatPresenter. The framework reads the
 * field list and calls providePresenter when no presenter is stored for the fragment. It then
 * calls bind to write the result into the fragment's presenter field, and the fragment's
 * createPresenter does the building.
 */
package com.bravebex.evry.ai.summary.base;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one presenter into BaseAiChatFragment.presenter; getPresenterFields builds a new list on each
 * call, holding only this binding.
 */
public class AiChatPresenterBinders extends PresenterBinder<BaseAiChatFragment> {
        @Override
        public List<PresenterField<BaseAiChatFragment>> getPresenterFields() {
            List<PresenterField<BaseAiChatFragment>> binders = new ArrayList<>();
            binders.add(new AiChatPresenterBinding());
            return binders;
        }

        public class AiChatPresenterBinding extends PresenterField<BaseAiChatFragment> {
            public AiChatPresenterBinding() {
                // Tag "presenter" matches the field that bind fills; LOCAL with a null id keeps
                // the presenter per fragment rather than shared under an id.
                super("presenter", PresenterType.LOCAL, null, AiChatPresenter.class);
            }

            @Override
            public void bind(BaseAiChatFragment view, MvpPresenter presenter) {
                view.presenter = (AiChatPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(BaseAiChatFragment view) {
                return view.createPresenter();
            }
        }
    }
