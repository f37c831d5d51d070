/*
 * Tells Moxy how to create SocialNetworksLayout's one presenter and attach it to the layout. The
 * binding asks the layout's injectPresenter() for an instance, then stores the instance Moxy
 * supplies in the layout's presenter field.
 */
package com.bravebex.evry.presentation.profile.socialnetworks;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SocialNetworksPresenterBinder extends PresenterBinder<SocialNetworksLayout> {
    @Override
    public List<PresenterField<SocialNetworksLayout>> getPresenterFields() {
        List<PresenterField<SocialNetworksLayout>> bindings = new ArrayList<>();
        bindings.add(new SocialNetworksPresenterBinding());
        return bindings;
    }

    public class SocialNetworksPresenterBinding extends PresenterField<SocialNetworksLayout> {

        public SocialNetworksPresenterBinding() {
            // LOCAL scope with a null presenter id keeps the presenter under the tag "presenter"
            // tied to this layout's own delegate.
            super("presenter", PresenterType.LOCAL, null, SocialNetworksPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(SocialNetworksLayout delegate) {
            return delegate.injectPresenter();
        }

        @Override
        public void bind(SocialNetworksLayout delegate, MvpPresenter presenter) {
            // The cast expects a SocialNetworksPresenter; any other presenter type throws
            // ClassCastException here.
            delegate.presenter = (SocialNetworksPresenter) presenter;
        }
    }
}
