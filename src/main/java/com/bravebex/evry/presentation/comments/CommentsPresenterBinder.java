/*
 * Ties the comments fragment to its presenter. The one field binding lets the fragment create the
 * presenter, then stores the presenter the framework supplies into the fragment's presenter field.
 */
package com.bravebex.evry.presentation.comments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CommentsPresenterBinder extends PresenterBinder<CommentsFragment> {
    @Override
    public List<PresenterField<CommentsFragment>> getPresenterFields() {
        List<PresenterField<CommentsFragment>> bindings = new ArrayList<>();
        bindings.add(new CommentsPresenterBinding());
        return bindings;
    }

    public class CommentsPresenterBinding extends PresenterField<CommentsFragment> {
        public CommentsPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, CommentsPresenter.class);
        }

        @Override
        public void bind(CommentsFragment target, MvpPresenter presenter) {
            // The framework passes in the presenter it keeps for this field. If that presenter is
            // not a CommentsPresenter, the cast throws ClassCastException.
            target.presenter = (CommentsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CommentsFragment target) {
            return target.createPresenter();
        }
    }
}
