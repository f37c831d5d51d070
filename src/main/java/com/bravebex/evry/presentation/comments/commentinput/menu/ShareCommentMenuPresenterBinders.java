/*
 * Hands the MVP library the one presenter field of ShareCommentMenuFragment. getPresenterFields
 * returns a one-element list. Its binding asks the fragment to create a ShareCommentMenuPresenter,
 * then stores the result in the fragment's presenter field, registered as LOCAL with a null tag.
 */
package com.bravebex.evry.presentation.comments.commentinput.menu;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ShareCommentMenuPresenterBinders extends PresenterBinder<ShareCommentMenuFragment> {
    @Override
    public List<PresenterField<ShareCommentMenuFragment>> getPresenterFields() {
        // A fresh list is built on each call and always holds exactly one binding.
        List<PresenterField<ShareCommentMenuFragment>> commentInputPresenterBindingList = new ArrayList<>();

        commentInputPresenterBindingList.add(new ShareCommentMenuPresenterBinding());

        return commentInputPresenterBindingList;
    }

    // Binds the locally scoped presenter to the fragment's "presenter" field.
    public class ShareCommentMenuPresenterBinding extends PresenterField<ShareCommentMenuFragment> {
        public ShareCommentMenuPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, ShareCommentMenuPresenter.class);
        }

        @Override
        public void bind(final ShareCommentMenuFragment target, final MvpPresenter presenter) {
            // The cast throws ClassCastException if the library passes a presenter of any other
            // type.
            target.presenter = (ShareCommentMenuPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final ShareCommentMenuFragment delegate) {
            // Creation is delegated to the fragment's createPresenter; this binding only forwards
            // what that method returns.
            return delegate.createPresenter();
        }
    }
}
