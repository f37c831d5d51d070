package com.bravebex.evry.presentation.tutorials.ai.specialfeed;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import W.g_2;
import W.j_2;
import X.a_2;

public class StartSpecialFeedTutorialPresenterBinder extends j_2<StartSpecialFeedTutorialFragment> {

    @Override
    public List<a_2<StartSpecialFeedTutorialFragment>> a() {
        List<a_2<StartSpecialFeedTutorialFragment>> binders = new ArrayList<>();
        binders.add(new StartSpecialFeedTutorialPresenterBinding());
        return binders;
    }

    /**
     * Binds StartSpecialFeedTutorialPresenter into StartSpecialFeedTutorialFragment. The instance
     * comes from the fragment's createPresenter().
     */
    public class StartSpecialFeedTutorialPresenterBinding extends a_2<StartSpecialFeedTutorialFragment> {

        public StartSpecialFeedTutorialPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, StartSpecialFeedTutorialPresenter.class);
        }

        @Override
        public void a(StartSpecialFeedTutorialFragment target, g_2 presenter) {
            // The cast must agree with the class passed to super, or it throws ClassCastException.
            target.presenter = (StartSpecialFeedTutorialPresenter) presenter;
        }

        @Override
        public g_2<?> e(StartSpecialFeedTutorialFragment target) {
            return target.createPresenter();
        }
    }
}
