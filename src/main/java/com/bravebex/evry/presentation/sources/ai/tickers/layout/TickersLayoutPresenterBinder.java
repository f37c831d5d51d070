/*
 * Tells the Moxy MVP library how to give a TickersLayout its presenter. getPresenterFields returns
 * one field binding, whose constructor declares a local presenter of class TickersLayoutPresenter
 * under the tag "presenter". The library asks providePresenter for an instance and then hands it
 * to bind.
 */
package com.bravebex.evry.presentation.sources.ai.tickers.layout;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class TickersLayoutPresenterBinder extends PresenterBinder<TickersLayout> {
    @Override
    public List<PresenterField<TickersLayout>> getPresenterFields() {
        List<PresenterField<TickersLayout>> bindings = new ArrayList();
        bindings.add(new TickersLayoutPresenterBinding());
        return bindings;
    }

    public class TickersLayoutPresenterBinding extends PresenterField<TickersLayout> {
        public TickersLayoutPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, TickersLayoutPresenter.class);
        }

        @Override
        public void bind(TickersLayout target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the library hands over a presenter of another
            // class.
            target.presenter = (TickersLayoutPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TickersLayout target) {
            return target.injectPresenter();
        }
    }
}
