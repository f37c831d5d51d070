/*
 * Connects MentionListLayout to its presenter. getPresenterFields returns a single binding: it
 * asks the layout for a presenter through providePresenter, then writes the result back into the
 * layout's presenter field.
 */
package com.bravebex.evry.presentation.mentions;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class MentionListBinder extends PresenterBinder<MentionListLayout> {

    @Override
    public List<PresenterField<MentionListLayout>> getPresenterFields() {
        List<PresenterField<MentionListLayout>> allBindings = new ArrayList<>();

        allBindings.add(new MentionListPresenterBinding());
        return allBindings;
    }

    public class MentionListPresenterBinding extends PresenterField<MentionListLayout> {

        public MentionListPresenterBinding() {
            // The field name "presenter" must match the field that bind assigns below. The
            // presenter is LOCAL, has a null tag and is of class MentionListPresenter.
            super("presenter", PresenterType.LOCAL, null, MentionListPresenter.class);
        }

        @Override
        public void bind(final MentionListLayout target, final MvpPresenter presenter) {
            // The cast throws ClassCastException if anything other than a MentionListPresenter is
            // passed in.
            target.presenter = (MentionListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final MentionListLayout delegate) {
            return delegate.providePresenter();
        }
    }
}
