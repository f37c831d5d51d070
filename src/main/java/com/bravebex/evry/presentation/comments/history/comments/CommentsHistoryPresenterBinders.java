package com.bravebex.evry.presentation.comments.history.comments;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the fragment's presenter bindings; this fragment has exactly one.
 */
public class CommentsHistoryPresenterBinders extends j_2<CommentsHistoryFragment> {
    @Override
    public List<X.a_2<CommentsHistoryFragment>> a() {
        List<X.a_2<CommentsHistoryFragment>> commentsHistoryPresenterBindingList = new ArrayList<>();

        commentsHistoryPresenterBindingList.add(new CommentsHistoryPresenterBinding());

        return commentsHistoryPresenterBindingList;
    }

    // Binds the locally scoped presenter to the fragment's "presenter" field.
    public class CommentsHistoryPresenterBinding extends X.a_2<CommentsHistoryFragment> {
        public CommentsHistoryPresenterBinding() {
            // "presenter" and CommentsHistoryPresenter must match the fragment field assigned in
            // a() and the type it is cast to.
            super("presenter", PresenterType.LOCAL, null, CommentsHistoryPresenter.class);
        }

        @Override
        public void a(final CommentsHistoryFragment target, final g_2 presenter) {
            target.presenter = (CommentsHistoryPresenter) presenter;
        }

        @Override
        public g_2<?> e(final CommentsHistoryFragment delegate) {
            // Creation is left to the fragment's own createPresenter().
            return delegate.createPresenter();
        }
    }
}
