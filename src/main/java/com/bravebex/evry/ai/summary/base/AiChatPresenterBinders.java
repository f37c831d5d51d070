package com.bravebex.evry.ai.summary.base;

import registry.MvpPresenter;
import registry.PresenterBinder;

import presenter.PresenterBinding;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one presenter into BaseAiChatFragment.presenter; getBindings builds a new list on each
 * call, holding only this binding.
 */
public class AiChatPresenterBinders extends PresenterBinder<BaseAiChatFragment> {
        @Override
        public List<PresenterBinding<BaseAiChatFragment>> getBindings() {
            List<PresenterBinding<BaseAiChatFragment>> binders = new ArrayList<>();
            binders.add(new AiChatPresenterBinding());
            return binders;
        }

        public class AiChatPresenterBinding extends PresenterBinding<BaseAiChatFragment> {
            public AiChatPresenterBinding() {
                // "presenter" names the field that bindPresenter assigns, and LOCAL scope ties the
                // instance to this fragment.
                super("presenter", PresenterType.LOCAL, null, AiChatPresenter.class);
            }

            @Override
            public void bindPresenter(BaseAiChatFragment view, MvpPresenter presenter) {
                // Throws ClassCastException unless the supplied presenter is an AiChatPresenter.
                view.presenter = (AiChatPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(BaseAiChatFragment view) {
                return view.createPresenter();
            }
        }
    }
