/*
 * Lets Moxy fill the Twitter sign-in fragment's presenter field. getPresenterFields returns one
 * descriptor that builds the presenter through the fragment's providePresenter and writes it back
 * with a cast in bind.
 */
package com.bravebex.evry.presentation.twitter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class TwitterSignInPresenterBinders extends PresenterBinder<TwitterSignInFragment> {
    @Override
    public List<PresenterField<TwitterSignInFragment>> getPresenterFields() {
        // A fresh list and descriptor are made on each call.
        List<PresenterField<TwitterSignInFragment>> binders = new ArrayList<>();
        binders.add(new TwitterSignInPresenterBinder());
        return binders;
    }
    public class TwitterSignInPresenterBinder extends PresenterField<TwitterSignInFragment> {
        public TwitterSignInPresenterBinder() {
            super("presenter", PresenterType.LOCAL, null, TwitterSignInPresenter.class);
        }

        @Override
        public void bind(TwitterSignInFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter passed in is not a
            // TwitterSignInPresenter.
            target.presenter = ((TwitterSignInPresenter)presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(TwitterSignInFragment target) {
            return target.providePresenter();
        }
    }
}
