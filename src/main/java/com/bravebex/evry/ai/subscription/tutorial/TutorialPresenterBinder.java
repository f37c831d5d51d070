/*
 * Connects AiSubscriptionTutorialFragment to its AiSubscriptionTutorialPresenter for Moxy.
 * getPresenterFields returns one field descriptor. Moxy asks that descriptor for a presenter,
 * which comes from the fragment's providePresenter, and then bind stores the instance in the
 * fragment's presenter field.
 */
package com.bravebex.evry.ai.subscription.tutorial;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class TutorialPresenterBinder extends PresenterBinder<AiSubscriptionTutorialFragment> {

    @Override
    public List<PresenterField<AiSubscriptionTutorialFragment>> getPresenterFields() {
        final List<PresenterField<AiSubscriptionTutorialFragment>> bindings = new ArrayList<>();
        bindings.add(new TutorialPresenterBinding());
        return bindings;
    }

    public class TutorialPresenterBinding extends PresenterField<AiSubscriptionTutorialFragment>{

        public TutorialPresenterBinding(){
            // Tag "presenter", LOCAL type and a null id. bind casts to this same class, so
            // providePresenter must return an AiSubscriptionTutorialPresenter or bind throws
            // ClassCastException.
            super("presenter", PresenterType.LOCAL, null, AiSubscriptionTutorialPresenter.class);

        }

        @Override
        public void bind(AiSubscriptionTutorialFragment target, MvpPresenter presenter) {
            target.presenter = (AiSubscriptionTutorialPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AiSubscriptionTutorialFragment target) {
            return target.providePresenter();
        }
    }
}
