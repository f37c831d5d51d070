package com.bravebex.evry.presentation.sources.ai.topics;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Single binding for the presenter field. Unlike TickersLayout, this view supplies its presenter
 * through createPresenter().
 */
public class TopicSourcesListPresenterBinder extends j_2<TopicSourcesListLayout> {
    @Override
    public List<X.a_2<TopicSourcesListLayout>> a() {
        List<X.a_2<TopicSourcesListLayout>> bindings = new ArrayList();
        bindings.add(new TopicSourcesListPresenterBinding());
        return bindings;
    }

    public class TopicSourcesListPresenterBinding extends X.a_2<TopicSourcesListLayout> {
        public TopicSourcesListPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, TopicSourcesListPresenter.class);
        }

        @Override
        public void a(TopicSourcesListLayout target, g_2 presenter) {
            // The cast throws ClassCastException for any presenter other than
            // TopicSourcesListPresenter.
            target.presenter = (TopicSourcesListPresenter)presenter;
        }

        @Override
        public g_2<?> e(TopicSourcesListLayout target) {
            return target.createPresenter();
        }
    }
}
