/*
 * Connects a SpecialFeedTutorialLayout to its presenter through Moxy. The single field description
 * uses BasicTutorialPresenter as the presenter type. The layout creates that presenter through
 * createPresenter, and bind stores it in the layout's presenter field.
 */
package com.bravebex.evry.presentation.tutorials.ai.specialfeed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


public class SpecialFeedTutorialPresenterBinder extends PresenterBinder<SpecialFeedTutorialLayout> {

    @Override
    public List<PresenterField<SpecialFeedTutorialLayout>> getPresenterFields() {
        List<PresenterField<SpecialFeedTutorialLayout>> binders = new ArrayList<>();
        binders.add(new SpecialFeedTutorialPresenterBinding());
        return binders;
    }

    public class SpecialFeedTutorialPresenterBinding extends PresenterField<SpecialFeedTutorialLayout> {

        public SpecialFeedTutorialPresenterBinding() {
            // The tag "presenter" names the field that bind sets. The type is LOCAL with a null
            // id, and the class must be BasicTutorialPresenter to match the cast in bind.
            super("presenter", PresenterType.LOCAL, null, BasicTutorialPresenter.class);
        }

        @Override
        public void bind(SpecialFeedTutorialLayout target, MvpPresenter presenter) {
            // Throws ClassCastException if handed any presenter that is not a
            // BasicTutorialPresenter.
            target.presenter = (BasicTutorialPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SpecialFeedTutorialLayout target) {
            return target.createPresenter();
        }
    }
}
