/*
 * Hands the MVP library the single presenter field of CommentsHistoryFragment. getPresenterFields
 * returns one binding, which asks the fragment to create a CommentsHistoryPresenter and then
 * assigns it to the fragment's presenter field, registered as LOCAL with a null tag.
 */
package com.bravebex.evry.presentation.comments.history.comments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CommentsHistoryPresenterBinders extends PresenterBinder<CommentsHistoryFragment> {
    @Override
    public List<PresenterField<CommentsHistoryFragment>> getPresenterFields() {
        // A fresh list is made on each call and always holds exactly one binding.
        List<PresenterField<CommentsHistoryFragment>> commentsHistoryPresenterBindingList = new ArrayList<>();

        commentsHistoryPresenterBindingList.add(new CommentsHistoryPresenterBinding());

        return commentsHistoryPresenterBindingList;
    }

    // Binds the locally scoped presenter to the fragment's "presenter" field.
    public class CommentsHistoryPresenterBinding extends PresenterField<CommentsHistoryFragment> {
        public CommentsHistoryPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, CommentsHistoryPresenter.class);
        }

        @Override
        public void bind(final CommentsHistoryFragment target, final MvpPresenter presenter) {
            // The cast throws ClassCastException if the library supplies a presenter of any other
            // type.
            target.presenter = (CommentsHistoryPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final CommentsHistoryFragment delegate) {
            // Construction is left to the fragment's createPresenter; this binding just returns
            // its result.
            return delegate.createPresenter();
        }
    }
}
