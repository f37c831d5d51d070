/*
 * Gives Moxy one presenter field for TopInfluencerEventsTutorialFragment: a LOCAL
 * TopInfluencerEventsTutorialPresenter with no tag, made by the fragment and stored in its
 * presenter field.
 */
package com.bravebex.evry.presentation.topinfluencer.tutorials.events;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.Collections;
import java.util.List;

/** Binds the fragment's presenter field to the presenter its createPresenter gives. */
public class TopInfluencerEventsTutorialPresenterBinder extends PresenterBinder<TopInfluencerEventsTutorialFragment> {
    @Override
    public List<PresenterField<TopInfluencerEventsTutorialFragment>> getPresenterFields() {
        // A one-element list: this fragment has exactly one presenter field.
        return Collections.singletonList(new PresenterField<TopInfluencerEventsTutorialFragment>(
                "presenter", PresenterType.LOCAL, null, TopInfluencerEventsTutorialPresenter.class) {
            @Override
            public void bind(TopInfluencerEventsTutorialFragment target, MvpPresenter presenter) {
                // Throws ClassCastException if the presenter is of any other class.
                target.presenter = (TopInfluencerEventsTutorialPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(TopInfluencerEventsTutorialFragment delegated) {
                // Here the fragment method is createPresenter, not providePresenter as in the
                // other binders.
                return delegated.createPresenter();
            }
        });
    }
}
