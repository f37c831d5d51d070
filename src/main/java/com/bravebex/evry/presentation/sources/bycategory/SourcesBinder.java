package com.bravebex.evry.presentation.sources.bycategory;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter field of SourcesFragment. The fragment builds the presenter in
 * createPresenter().
 */
public class SourcesBinder extends j_2<SourcesFragment> {
    @Override
    public List<X.a_2<SourcesFragment>> a() {
        List<X.a_2<SourcesFragment>> bindings = new ArrayList<>();
        bindings.add(new SourcesPresenterBinding());
        return bindings;
    }

    public class SourcesPresenterBinding extends X.a_2<SourcesFragment> {
        public SourcesPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, SourcesPresenter.class);
        }

        @Override
        public void a(SourcesFragment target, g_2 presenter) {
            // Throws ClassCastException if the presenter passed in is not a SourcesPresenter.
            target.presenter = (SourcesPresenter)presenter;
        }

        @Override
        public g_2<?> e(SourcesFragment target) {
            return target.createPresenter();
        }
    }
}
