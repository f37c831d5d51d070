package com.bravebex.evry.presentation.tutorials.ai.browser;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import W.g_2;
import W.j_2;
import X.a_2;

/**
 * Binds BrowserTutorialPresenter into BrowserTutorialLayout. e() takes the instance from the
 * layout's createPresenter().
 */
public class BrowserTutorialPresenterBinder extends j_2<BrowserTutorialLayout> {

    @Override
    public List<a_2<BrowserTutorialLayout>> a() {
        List<a_2<BrowserTutorialLayout>> binders = new ArrayList<>();
        binders.add(new BrowserTutorialPresenterBinding());
        return binders;
    }

    public class BrowserTutorialPresenterBinding extends a_2<BrowserTutorialLayout> {

        public BrowserTutorialPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, BrowserTutorialPresenter.class);
        }

        @Override
        public void a(BrowserTutorialLayout target, g_2 presenter) {
            // The cast must match BrowserTutorialPresenter.class passed to super, or it throws
            // ClassCastException.
            target.presenter = (BrowserTutorialPresenter) presenter;
        }

        @Override
        public g_2<?> e(BrowserTutorialLayout target) {
            return target.createPresenter();
        }
    }
}
