/*
 * Binds a StocksPresenter into StocksLayout for the MVP library. It declares one field named
 * presenter, LOCAL with no tag. providePresenter gets the instance from the layout's
 * providePresenter method. bind then casts the presenter it is handed and writes it into the
 * layout's presenter field.
 */
package com.bravebex.evry.presentation.home.ai.stocks;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


public class StocksPresenterBindingProvider extends PresenterBinder<StocksLayout> {
    @Override
    public List<PresenterField<StocksLayout>> getPresenterFields() {
        final List<PresenterField<StocksLayout>> binders = new ArrayList<>();
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends PresenterField<StocksLayout> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, StocksPresenter.class);
        }

        @Override
        public void bind(StocksLayout view, MvpPresenter presenter) {
            // The cast succeeds only for a StocksPresenter, which is what the layout's
            // providePresenter supplies.
            view.presenter = (StocksPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(StocksLayout view) {
            return view.providePresenter();
        }
    }
}
