/*
 * Tells Moxy how to create EditSocialNetworkFragment's one presenter and attach it to the
 * fragment. The binding obtains an instance from the fragment's createPresenter(), then writes the
 * instance Moxy passes back into the fragment's presenter field.
 */
package com.bravebex.evry.presentation.profile.socialnetworks.editsocialnetwork;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class EditSocialNetworkPresenterBinder extends PresenterBinder<EditSocialNetworkFragment> {
    @Override
    public List<PresenterField<EditSocialNetworkFragment>> getPresenterFields() {
        List<PresenterField<EditSocialNetworkFragment>> bindings = new ArrayList<>();
        bindings.add(new EditSocialNetworkPresenterBinding());
        return bindings;
    }

    public class EditSocialNetworkPresenterBinding extends PresenterField<EditSocialNetworkFragment> {

        public EditSocialNetworkPresenterBinding() {
            // LOCAL scope with a null presenter id keeps the presenter under the tag "presenter"
            // scoped to this fragment's delegate.
            super("presenter", PresenterType.LOCAL, null, EditSocialNetworkPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(EditSocialNetworkFragment delegate) {
            return delegate.createPresenter();
        }

        @Override
        public void bind(EditSocialNetworkFragment delegate, MvpPresenter presenter) {
            // The cast expects an EditSocialNetworkPresenter; a presenter of another type would
            // throw ClassCastException.
            delegate.presenter = (EditSocialNetworkPresenter) presenter;
        }
    }
}
