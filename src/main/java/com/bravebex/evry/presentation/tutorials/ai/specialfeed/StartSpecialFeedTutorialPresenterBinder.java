/*
 * Connects a StartSpecialFeedTutorialFragment to its presenter through Moxy. getPresenterFields
 * returns one field description. The fragment builds the presenter through its createPresenter
 * method, and bind stores the result in the fragment's presenter field.
 */
package com.bravebex.evry.presentation.tutorials.ai.specialfeed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


public class StartSpecialFeedTutorialPresenterBinder extends PresenterBinder<StartSpecialFeedTutorialFragment> {

    @Override
    public List<PresenterField<StartSpecialFeedTutorialFragment>> getPresenterFields() {
        List<PresenterField<StartSpecialFeedTutorialFragment>> binders = new ArrayList<>();
        binders.add(new StartSpecialFeedTutorialPresenterBinding());
        return binders;
    }

    public class StartSpecialFeedTutorialPresenterBinding extends PresenterField<StartSpecialFeedTutorialFragment> {

        public StartSpecialFeedTutorialPresenterBinding() {
            // The tag "presenter" names the field written in bind. The type is LOCAL with a null
            // presenter id, and the class given must match the cast in bind.
            super("presenter", PresenterType.LOCAL, null, StartSpecialFeedTutorialPresenter.class);
        }

        @Override
        public void bind(StartSpecialFeedTutorialFragment target, MvpPresenter presenter) {
            // Any presenter other than a StartSpecialFeedTutorialPresenter makes this cast throw
            // ClassCastException.
            target.presenter = (StartSpecialFeedTutorialPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(StartSpecialFeedTutorialFragment target) {
            // The presenter comes from createPresenter, so this binding depends on the fragment
            // providing that method.
            return target.createPresenter();
        }
    }
}
