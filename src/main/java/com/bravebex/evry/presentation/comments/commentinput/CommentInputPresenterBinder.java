/*
 * Lets the Moxy delegate fill the presenter field of a CommentInputFragment. A single LOCAL
 * binding, tagged "presenter" with no id, obtains the presenter from the fragment's
 * providePresenter(), and bind casts it and stores it in the fragment's presenter field.
 */
package com.bravebex.evry.presentation.comments.commentinput;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CommentInputPresenterBinder extends PresenterBinder<CommentInputFragment> {
    @Override
    public List<PresenterField<CommentInputFragment>> getPresenterFields() {
        List<PresenterField<CommentInputFragment>> result = new ArrayList<>();
        result.add(new CommentInputPresenterBinding());
        return result;
    }

    public class CommentInputPresenterBinding extends PresenterField<CommentInputFragment> {
        public CommentInputPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, CommentInputPresenter.class);
        }

        @Override
        public void bind(CommentInputFragment target, MvpPresenter presenter) {
            // The cast relies on providePresenter below returning a CommentInputPresenter; any
            // other class fails here with ClassCastException.
            target.presenter = (CommentInputPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CommentInputFragment target) {
            return target.providePresenter();
        }
    }
}
