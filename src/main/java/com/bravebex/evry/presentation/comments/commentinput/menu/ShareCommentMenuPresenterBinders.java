package com.bravebex.evry.presentation.comments.commentinput.menu;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the fragment's presenter bindings; this fragment has exactly one.
 */
public class ShareCommentMenuPresenterBinders extends j_2<ShareCommentMenuFragment> {
    @Override
    public List<X.a_2<ShareCommentMenuFragment>> a() {
        List<X.a_2<ShareCommentMenuFragment>> commentInputPresenterBindingList = new ArrayList<>();

        commentInputPresenterBindingList.add(new ShareCommentMenuPresenterBinding());

        return commentInputPresenterBindingList;
    }

    // Binds the locally scoped presenter to the fragment's "presenter" field.
    public class ShareCommentMenuPresenterBinding extends X.a_2<ShareCommentMenuFragment> {
        public ShareCommentMenuPresenterBinding() {
            // "presenter" and ShareCommentMenuPresenter must match the fragment field assigned in
            // a() and the type it is cast to.
            super("presenter", PresenterType.LOCAL, null, ShareCommentMenuPresenter.class);
        }

        @Override
        public void a(final ShareCommentMenuFragment target, final g_2 presenter) {
            target.presenter = (ShareCommentMenuPresenter) presenter;
        }

        @Override
        public g_2<?> e(final ShareCommentMenuFragment delegate) {
            return delegate.createPresenter();
        }
    }
}
