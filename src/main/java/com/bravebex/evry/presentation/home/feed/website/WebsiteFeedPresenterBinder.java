/*
 * Tells Moxy how to fill the presenter field of a WebsiteFeedFragment. getPresenterFields()
 * returns one field binding; that binding builds the presenter through the fragment's
 * createPresenter() and then writes it back into target.presenter.
 */
package com.bravebex.evry.presentation.home.feed.website;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class WebsiteFeedPresenterBinder extends PresenterBinder<WebsiteFeedFragment> {

    @Override
    public List<PresenterField<WebsiteFeedFragment>> getPresenterFields() {
        ArrayList<PresenterField<WebsiteFeedFragment>> presenterBindings =
                new ArrayList<>();
        presenterBindings.add(new WebsiteFeedPresenterField());

        return presenterBindings;
    }

    public class WebsiteFeedPresenterField
            extends PresenterField<WebsiteFeedFragment> {
        public WebsiteFeedPresenterField() {
            super("presenter", PresenterType.LOCAL, null, WebsiteFeedPresenter.class);
        }

        @Override
        public void bind(WebsiteFeedFragment target, MvpPresenter presenter) {
            // The presenter class registered in the constructor is WebsiteFeedPresenter, so the
            // cast matches the type the binding declares.
            target.presenter = (WebsiteFeedPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WebsiteFeedFragment target) {
            // Moxy calls this only when it has no stored presenter for this field, and the
            // fragment decides how the instance is built.
            return target.createPresenter();
        }
    }
}
