/*
 * Lets the Moxy delegate fill the presenter field of a ShareFeedbackBarLayout. getPresenterFields
 * lists a single binding: its providePresenter asks the layout to build the presenter, and its
 * bind writes the result back into the layout's presenter field.
 */
package com.bravebex.evry.presentation.comments.add;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ShareFeedbackBarPresenterBinder extends PresenterBinder<ShareFeedbackBarLayout> {
    @Override
    public List<PresenterField<ShareFeedbackBarLayout>> getPresenterFields() {
        List<PresenterField<ShareFeedbackBarLayout>> result = new ArrayList<>();
        result.add(new ShareFeedbackBarPresenterBinding());
        return result;
    }

    public class ShareFeedbackBarPresenterBinding extends PresenterField<ShareFeedbackBarLayout> {
        public ShareFeedbackBarPresenterBinding() {
            // A LOCAL type with a null id keeps this presenter with the layout's own delegate
            // instead of sharing it under a global id.
            super("presenter", PresenterType.LOCAL, null, ShareFeedbackBarPresenter.class);
        }

        @Override
        public void bind(ShareFeedbackBarLayout target, MvpPresenter presenter) {
            // The cast relies on providePresenter returning the layout's createPresenter() result;
            // a presenter of any other class would fail here with ClassCastException.
            target.presenter = (ShareFeedbackBarPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ShareFeedbackBarLayout target) {
            return target.createPresenter();
        }
    }
}
