/*
 * Tells Moxy how WebViewLayout gets its WebViewLayoutPresenter. getPresenterFields returns one
 * PresenterBinding, which describes the field named presenter as a LOCAL presenter with no id.
 * Moxy has the view build the presenter through providePresenter, which calls createPresenter. It
 * stores the presenter with bind, whose cast requires a WebViewLayoutPresenter.
 */
package com.bravebex.evry.presentation.browser.webviewlayout;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class WebViewLayoutPresenterBinder extends PresenterBinder<WebViewLayout> {

    @Override
    public List<PresenterField<WebViewLayout>> getPresenterFields() {
        List<PresenterField<WebViewLayout>> result = new ArrayList<>();
        result.add(new PresenterBinding());
        return result;
    }

    public class PresenterBinding extends PresenterField<WebViewLayout> {

        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, WebViewLayoutPresenter.class);
        }

        @Override
        public void bind(WebViewLayout target, MvpPresenter presenter) {
            target.presenter = (WebViewLayoutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WebViewLayout target) {
            return target.createPresenter();
        }
    }

}
