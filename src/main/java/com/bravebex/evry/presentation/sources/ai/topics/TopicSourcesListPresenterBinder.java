/*
 * Binds a TopicSourcesListPresenter to a TopicSourcesListLayout for the Moxy MVP library.
 * getPresenterFields returns a single field, declared as a local presenter tagged "presenter". The
 * library obtains the instance through providePresenter and stores it in the layout through bind.
 */
package com.bravebex.evry.presentation.sources.ai.topics;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class TopicSourcesListPresenterBinder extends PresenterBinder<TopicSourcesListLayout> {
    @Override
    public List<PresenterField<TopicSourcesListLayout>> getPresenterFields() {
        List<PresenterField<TopicSourcesListLayout>> bindings = new ArrayList();
        bindings.add(new TopicSourcesListPresenterBinding());
        return bindings;
    }

    public class TopicSourcesListPresenterBinding extends PresenterField<TopicSourcesListLayout> {
        public TopicSourcesListPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, TopicSourcesListPresenter.class);
        }

        @Override
        public void bind(TopicSourcesListLayout target, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter passed in is not a
            // TopicSourcesListPresenter.
            target.presenter = (TopicSourcesListPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TopicSourcesListLayout target) {
            // Creation is delegated to the layout's createPresenter, so the layout decides how the
            // presenter is built.
            return target.createPresenter();
        }
    }
}
