/*
 * Binds DefaultBrowserActivity's presenter field for the MVP library: getPresenterFields returns a
 * new list holding one binding, which asks the activity's providePresenter for the presenter and
 * stores it cast to DefaultBrowserPresenter.
 */
package com.bravebex.evry.presentation.home.defaultbrowser;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class DefaultBrowserActivityPresenterBinder extends PresenterBinder<DefaultBrowserActivity> {

    @Override
    public List<PresenterField<DefaultBrowserActivity>> getPresenterFields() {
        List<PresenterField<DefaultBrowserActivity>> bindings = new ArrayList<>();

        bindings.add(new DefaultBrowserPresenterBinding());

        return bindings;
    }

    public class DefaultBrowserPresenterBinding extends PresenterField<DefaultBrowserActivity> {

        public DefaultBrowserPresenterBinding() {
            // LOCAL type with a null tag; the DefaultBrowserPresenter class given here must match
            // the cast in bind.
            super("presenter", PresenterType.LOCAL, null, DefaultBrowserPresenter.class);
        }

        @Override
        public void bind(DefaultBrowserActivity target, MvpPresenter presenter) {
            // Throws ClassCastException if the activity's providePresenter yields another
            // presenter type.
            target.presenter = (DefaultBrowserPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DefaultBrowserActivity delegateProvider) {
            return delegateProvider.providePresenter();
        }
    }

}
