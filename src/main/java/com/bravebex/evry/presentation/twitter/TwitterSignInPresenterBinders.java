package com.bravebex.evry.presentation.twitter;

import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a fresh one-element list on every call, since TwitterSignInFragment has a single
 * presenter binder under the tag "presenter".
 */
public class TwitterSignInPresenterBinders extends j_2<TwitterSignInFragment> {
    @Override
    public List<X.a_2<TwitterSignInFragment>> a() {
        List<X.a_2<TwitterSignInFragment>> binders = new ArrayList<>();
        binders.add(new TwitterSignInPresenterBinder());
        return binders;
    }
    public class TwitterSignInPresenterBinder extends X.a_2<TwitterSignInFragment> {
        public TwitterSignInPresenterBinder() {
            super("presenter", PresenterType.LOCAL, null, TwitterSignInPresenter.class);
        }

        /**
         * Casts to TwitterSignInPresenter. A presenter of any other type throws ClassCastException
         * here.
         */
        @Override
        public void a(TwitterSignInFragment target, W.g_2 presenter) {
            target.presenter = ((TwitterSignInPresenter)presenter);
        }

        /**
         * The fragment itself builds the presenter through providePresenter.
         */
        @Override
        public W.g_2<?> e(TwitterSignInFragment target) {
            return target.providePresenter();
        }
    }
}
