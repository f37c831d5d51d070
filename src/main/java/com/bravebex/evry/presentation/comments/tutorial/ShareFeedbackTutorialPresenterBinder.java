/*
 * Connects ShareFeedbackTutorialFragment to its presenter for the MVP library: getPresenterFields
 * returns one binding, which asks the fragment to build the presenter and later writes it into the
 * fragment's presenter field.
 */
package com.bravebex.evry.presentation.comments.tutorial;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ShareFeedbackTutorialPresenterBinder extends PresenterBinder<ShareFeedbackTutorialFragment> {
    @Override
    public List<PresenterField<ShareFeedbackTutorialFragment>> getPresenterFields() {
        List<PresenterField<ShareFeedbackTutorialFragment>> bindings = new ArrayList<>();
        // The list holds a single binding, so only the fragment's presenter field is filled.
        bindings.add(new ShareFeedbackPresenterBinding());
        return bindings;
    }

    public class ShareFeedbackPresenterBinding extends PresenterField<ShareFeedbackTutorialFragment> {

        @Override
        public void bind(ShareFeedbackTutorialFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException unless the supplied presenter is a
            // ShareFeedbackPresenter.
            target.presenter = (ShareFeedbackPresenter) presenter;
        }

        public ShareFeedbackPresenterBinding() {
            // Registered under the tag "presenter" as a LOCAL presenter with a null presenter id.
            super("presenter", PresenterType.LOCAL, null, ShareFeedbackPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(ShareFeedbackTutorialFragment target) {
            return target.createPresenter();
        }
    }
}
