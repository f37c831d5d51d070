/*
 * Tells Moxy how to attach a presenter to an AddSocialFeedItemView. getPresenterFields returns a
 * fresh list with one binding. That binding obtains the presenter by calling the view's own
 * createPresenter and then stores the result in the view's presenter field.
 */
package com.bravebex.evry.presentation.home.feed.view.addsocial;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AddSocialFeedItemPresenterBinder extends PresenterBinder<AddSocialFeedItemView> {
    @Override
    public List<PresenterField<AddSocialFeedItemView>> getPresenterFields() {
        final List<PresenterField<AddSocialFeedItemView>> bindings = new ArrayList<>();
        bindings.add(new AddSocialPresenterBinding());
        return bindings;
    }

    public class AddSocialPresenterBinding extends PresenterField<AddSocialFeedItemView> {
        public AddSocialPresenterBinding() {
            // The field name is "presenter", the type is LOCAL and the tag is null, so the
            // presenter is kept for this target rather than shared globally under a tag.
            super("presenter", PresenterType.LOCAL, null, AddSocialFeedItemPresenter.class);
        }

        @Override
        public void bind(AddSocialFeedItemView target, MvpPresenter presenter) {
            // The cast holds only because providePresenter below returns what createPresenter
            // builds, which must be an AddSocialFeedItemPresenter.
            target.presenter = (AddSocialFeedItemPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AddSocialFeedItemView target) {
            // Creation is delegated to the view, so the view controls how its presenter is built.
            return target.createPresenter();
        }
    }
}
