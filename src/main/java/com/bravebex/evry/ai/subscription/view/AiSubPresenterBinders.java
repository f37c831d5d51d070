/*
 * Lets the Moxy framework give an AiSubLayout its AiSubPresenter. The framework reads the field
 * list and calls providePresenter when no presenter is stored for the view. It then calls bind to
 * write the result into the view's presenter field, and the view's createPresenter does the
 * building.
 */
package com.bravebex.evry.ai.subscription.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one presenter into AiSubLayout.presenter; getPresenterFields builds a new list on each call,
 * holding only this binding.
 */
public class AiSubPresenterBinders extends PresenterBinder<AiSubLayout> {
        @Override
        public List<PresenterField<AiSubLayout>> getPresenterFields() {
            List<PresenterField<AiSubLayout>> binders = new ArrayList<>();
            binders.add(new AiSubPresenterBinding());
            return binders;
        }

        public class AiSubPresenterBinding extends PresenterField<AiSubLayout> {
            public AiSubPresenterBinding() {
                // Tag "presenter" matches the field that bind fills; LOCAL with a null id keeps
                // the presenter per view rather than shared under an id.
                super("presenter", PresenterType.LOCAL, null, AiSubPresenter.class);
            }

            @Override
            public void bind(AiSubLayout view, MvpPresenter presenter) {
                view.presenter = (AiSubPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(AiSubLayout view) {
                return view.createPresenter();
            }
        }
    }
