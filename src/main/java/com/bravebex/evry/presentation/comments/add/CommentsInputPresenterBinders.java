/*
 * Tells the Moxy MVP library how to supply and attach the one presenter that CommentsInputLayout
 * holds: getPresenterFields returns a single binding, which asks the layout to create the
 * presenter and then stores it in the layout's presenter field.
 */
package com.bravebex.evry.presentation.comments.add;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CommentsInputPresenterBinders extends PresenterBinder<CommentsInputLayout> {
    @Override
    public List<PresenterField<CommentsInputLayout>> getPresenterFields() {
        List<PresenterField<CommentsInputLayout>> binders = new ArrayList<>();
        binders.add(new CommentsInputPresenterBinding());
        return binders;
    }

    public class CommentsInputPresenterBinding extends PresenterField<CommentsInputLayout> {
        public CommentsInputPresenterBinding() {
            // The tag "presenter" matches the field that bind writes, and the null argument gives
            // the presenter no explicit id.
            super("presenter", PresenterType.LOCAL, null, CommentsInputPresenter.class);
        }

        @Override
        public void bind(CommentsInputLayout target, MvpPresenter presenter) { target.presenter = (CommentsInputPresenter) presenter; }

        @Override
        public MvpPresenter<?> providePresenter(CommentsInputLayout delegator) { return delegator.createPresenter(); }
    }
}
