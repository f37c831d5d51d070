package com.bravebex.evry.presentation.comments.tutorial;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the fragment's only presenter binding, so the returned list always holds exactly one
 * entry.
 */
public class ShareFeedbackTutorialPresenterBinder extends j_2<ShareFeedbackTutorialFragment> {
    @Override
    public List<a_2<ShareFeedbackTutorialFragment>> a() {
        List<a_2<ShareFeedbackTutorialFragment>> bindings = new ArrayList<>();
        bindings.add(new ShareFeedbackPresenterBinding());
        return bindings;
    }

    public class ShareFeedbackPresenterBinding extends a_2<ShareFeedbackTutorialFragment> {

        @Override
        public void a(ShareFeedbackTutorialFragment target, g_2 presenter) {
            // The cast must name the same class that is passed to super below, or assigning the
            // created presenter fails at run time.
            target.presenter = (ShareFeedbackPresenter) presenter;
        }

        public ShareFeedbackPresenterBinding() {
            // The name "presenter" matches the field assigned in a(); LOCAL is used with a null
            // tag.
            super("presenter", PresenterType.LOCAL, null, ShareFeedbackPresenter.class);
        }

        @Override
        public g_2<?> e(ShareFeedbackTutorialFragment target) {
            return target.createPresenter();
        }
    }
}
