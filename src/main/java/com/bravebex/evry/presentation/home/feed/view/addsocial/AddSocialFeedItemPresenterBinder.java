package com.bravebex.evry.presentation.home.feed.view.addsocial;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AddSocialFeedItemPresenterBinder extends j_2<AddSocialFeedItemView> {
    @Override
    public List<a_2<AddSocialFeedItemView>> a() {
        final List<a_2<AddSocialFeedItemView>> bindings = new ArrayList<>();
        bindings.add(new AddSocialPresenterBinding());
        return bindings;
    }

    public class AddSocialPresenterBinding extends a_2<AddSocialFeedItemView> {
        public AddSocialPresenterBinding() {
            // "presenter" names the target field assigned below, and the class must match its
            // cast. The tag argument is null.
            super("presenter", PresenterType.LOCAL, null, AddSocialFeedItemPresenter.class);
        }

        @Override
        public void a(AddSocialFeedItemView target, g_2 presenter) {
            target.presenter = (AddSocialFeedItemPresenter) presenter;
        }

        @Override
        public g_2<?> e(AddSocialFeedItemView target) {
            // Creating the presenter is left to the view's own createPresenter().
            return target.createPresenter();
        }
    }
}
