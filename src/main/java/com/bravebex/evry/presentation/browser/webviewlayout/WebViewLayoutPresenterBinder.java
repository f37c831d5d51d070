package com.bravebex.evry.presentation.browser.webviewlayout;

import W.g_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares a single binding because the view has one presenter field to fill.
 */
public class WebViewLayoutPresenterBinder extends W.j_2<WebViewLayout> {

    @Override
    public List<X.a_2<WebViewLayout>> a() {
        List<X.a_2<WebViewLayout>> result = new ArrayList<>();
        result.add(new PresenterBinding());
        return result;
    }

    /**
     * The "presenter" string must name the field that the first a method assigns; LOCAL and a null
     * tag go to the superclass unchanged.
     */
    public class PresenterBinding extends X.a_2<WebViewLayout> {

        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, WebViewLayoutPresenter.class);
        }

        @Override
        public void a(WebViewLayout target, g_2 presenter) {
            // Throws ClassCastException if a presenter of another type is passed in.
            target.presenter = (WebViewLayoutPresenter) presenter;
        }

        @Override
        public g_2<?> e(WebViewLayout target) {
            return target.providePresenter();
        }
    }

}
