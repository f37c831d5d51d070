package com.bravebex.evry.presentation.home.defaultbrowser;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class DefaultBrowserActivityPresenterBinder extends j_2<DefaultBrowserActivity> {

    @Override
    public List<a_2<DefaultBrowserActivity>> a() {
        List<a_2<DefaultBrowserActivity>> bindings = new ArrayList<>();

        bindings.add(new DefaultBrowserPresenterBinding());

        return bindings;
    }

    /**
     * The name "presenter" is the activity field assigned below.
     */
    public class DefaultBrowserPresenterBinding extends a_2<DefaultBrowserActivity> {

        public DefaultBrowserPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, DefaultBrowserPresenter.class);
        }

        @Override
        public void a(DefaultBrowserActivity target, g_2 presenter) {
            // The cast throws ClassCastException for any presenter other than
            // DefaultBrowserPresenter.
            target.presenter = (DefaultBrowserPresenter)presenter;
        }

        @Override
        public g_2<?> e(DefaultBrowserActivity delegateProvider) {
            // Creation is left to the activity, so its createPresenter decides how the presenter
            // is built.
            return delegateProvider.createPresenter();
        }
    }

}
