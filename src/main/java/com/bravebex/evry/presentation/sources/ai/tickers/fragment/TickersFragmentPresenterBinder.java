/*
 * Hooks a TickersPresenter into a TickersFragment for the Moxy framework. The one PresenterField
 * built here asks the fragment to create its presenter, then assigns the result to the fragment's
 * presenter field.
 */
package com.bravebex.evry.presentation.sources.ai.tickers.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class TickersFragmentPresenterBinder extends PresenterBinder<TickersFragment> {
    @Override
    public List<PresenterField<TickersFragment>> getPresenterFields() {
        List<PresenterField<TickersFragment>> presenterBindings = new ArrayList<PresenterField<TickersFragment>>();
        presenterBindings.add(new PresenterBinding());
        return presenterBindings;
    }

    public class PresenterBinding extends PresenterField<TickersFragment> {
        public PresenterBinding() {
            // It is declared LOCAL with the tag "presenter" and no id, so the presenter belongs to
            // this fragment's delegate rather than being one shared global instance.
            super("presenter", PresenterType.LOCAL, null, TickersPresenter.class);
        }

        @Override
        public void bind(TickersFragment target, MvpPresenter presenter) {
            target.presenter = (TickersPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TickersFragment target) {
            return target.createPresenter();
        }
    }
}
