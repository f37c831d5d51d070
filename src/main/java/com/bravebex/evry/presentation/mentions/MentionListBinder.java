package com.bravebex.evry.presentation.mentions;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for MentionListLayout. The list returned by a() always
 * holds exactly one entry.
 */
public class MentionListBinder extends j_2<MentionListLayout> {

    @Override
    public List<a_2<MentionListLayout>> a() {
        List<a_2<MentionListLayout>> allBindings = new ArrayList<>();

        allBindings.add(new MentionListPresenterBinding());
        return allBindings;
    }

    public class MentionListPresenterBinding extends a_2<MentionListLayout> {

        public MentionListPresenterBinding() {
            // The binding is named "presenter", has LOCAL scope and no extra tag, and is tied to
            // MentionListPresenter.
            super("presenter", PresenterType.LOCAL, null, MentionListPresenter.class);
        }

        @Override
        public void a(final MentionListLayout target, final g_2 presenter) {
            // Unchecked cast: a presenter of any other type fails here with ClassCastException.
            target.presenter = (MentionListPresenter) presenter;
        }

        @Override
        public g_2<?> e(final MentionListLayout delegate) {
            return delegate.providePresenter();
        }
    }
}
