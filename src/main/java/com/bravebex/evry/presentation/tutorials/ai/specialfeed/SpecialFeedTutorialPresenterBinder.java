package com.bravebex.evry.presentation.tutorials.ai.specialfeed;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import W.g_2;
import W.j_2;
import X.a_2;

public class SpecialFeedTutorialPresenterBinder extends j_2<SpecialFeedTutorialLayout> {

    @Override
    public List<a_2<SpecialFeedTutorialLayout>> a() {
        List<a_2<SpecialFeedTutorialLayout>> binders = new ArrayList<>();
        binders.add(new SpecialFeedTutorialPresenterBinding());
        return binders;
    }

    /**
     * The target is SpecialFeedTutorialLayout, but the presenter type is BasicTutorialPresenter.
     * The class passed to super and the cast below must name the same type.
     */
    public class SpecialFeedTutorialPresenterBinding extends a_2<SpecialFeedTutorialLayout> {

        public SpecialFeedTutorialPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, BasicTutorialPresenter.class);
        }

        @Override
        public void a(SpecialFeedTutorialLayout target, g_2 presenter) {
            // A presenter of any other type throws ClassCastException here.
            target.presenter = (BasicTutorialPresenter) presenter;
        }

        @Override
        public g_2<?> e(SpecialFeedTutorialLayout target) {
            return target.createPresenter();
        }
    }
}
